/*
 * Shows one month's daily steps in a four-column grid, with counters above it. Each fragment
 * observes the shared view model's live data under the key for its year and month, and creates
 * that entry if it does not exist yet. It then selects its month and asks for a load. The year and
 * month come only from the arguments that newInstance writes.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds
import app.ui.adapter.StepHistoryAdapter
import app.ui.viewmodel.StepHistoryViewModel
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One month of the step history: the daily steps of the month given by BUNDLE_KEY_YEAR and
 * BUNDLE_KEY_MONTH, the number of days that reached the goal and the daily average. The months
 * share the activity's view model, which keeps one list per month.
 */
class StepHistoryFragment : Fragment() {

    private val historyViewModel: StepHistoryViewModel by sharedViewModel()

    /**
     * Read from the arguments on each access; requireArguments throws if there are no arguments.
     */
    private val year: Int
        get() = requireArguments().getInt(BUNDLE_KEY_YEAR)

    private val month: Int
        get() = requireArguments().getInt(BUNDLE_KEY_MONTH)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_step_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StepHistoryAdapter(context)
        view.findViewById<RecyclerView>(ResourceIds.gridview_list)!!.also {
            it.layoutManager = GridLayoutManager(context, 4)
            it.adapter = adapter
        }
        // getOrPut reuses the entry for this year-month if it already exists, so pages for the
        // same month share one live data.
        historyViewModel.stepsByPeriod.getOrPut(historyViewModel.formatYearMonth(year, month)) {
            androidx.lifecycle.MutableLiveData()
        }.observe(viewLifecycleOwner) { steps ->
            adapter.steps = steps
            adapter.notifyDataSetChanged()
            // Goal days are the entries whose point is the string "1"; the average is taken over
            // each day's step value.
            val counts = steps.map { it.getStepValue() }
            view.findViewById<TextView>(ResourceIds.tv_subtitle_clear_cnt)!!.text =
                steps.count { it.point == "1" }.toString()
            view.findViewById<TextView>(ResourceIds.tv_subtitle_avg_step)!!.text =
                historyViewModel.calculateAverage(counts).toString()
        }
        // The period is selected before the load, so the view model knows which month to fetch.
        historyViewModel.setSelectedPeriod(year, month)
        historyViewModel.loadStepHistory()
    }

    companion object {
        const val BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE"
        const val BUNDLE_KEY_YEAR = "BUNDLE_KEY_YEAR"
        const val BUNDLE_KEY_MONTH = "BUNDLE_KEY_MONTH"

        /**
         * The parameters come in the order month, year, unlike the order in which they are stored.
         */
        fun newInstance(type: String, month: Int, year: Int): StepHistoryFragment = StepHistoryFragment().apply {
            arguments = Bundle().apply {
                putString(BUNDLE_KEY_TYPE, type)
                putInt(BUNDLE_KEY_YEAR, year)
                putInt(BUNDLE_KEY_MONTH, month)
            }
        }
    }
}
