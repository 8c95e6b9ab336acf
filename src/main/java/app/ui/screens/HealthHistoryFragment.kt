package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds
import app.ui.adapter.WeightListAdapter
import app.ui.viewmodel.WeightListViewModel
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat

/**
 * One month of the weight list: the weeks of the month given by BUNDLE_KEY_YEAR and
 * BUNDLE_KEY_MONTH with their rows, and the month's average. Each page has its own view model, so
 * the months loaded by the pages beside it do not replace its list.
 */
class HealthHistoryFragment : Fragment() {

    private val monthViewModel: WeightListViewModel by viewModel()

    /** The weeks shown now, as the last load gave them. */
    var history: Map<WeightListAdapter.WeightHeader, List<WeightListAdapter.WeightRow>> = emptyMap()
        private set

    fun getHistoryViewModel(): WeightListViewModel = monthViewModel

    fun refreshHistory(history: Map<WeightListAdapter.WeightHeader, List<WeightListAdapter.WeightRow>>) {
        this.history = history
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_health_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ResourceIds.health_history_list_view)!!.layoutManager =
            LinearLayoutManager(context)
        monthViewModel.monthlyWeightLiveData.observe(viewLifecycleOwner, HealthHistoryObserver(this))
    }

    /** Read again on each resume, so a weight entered meanwhile shows. */
    override fun onResume() {
        super.onResume()
        val args = requireArguments()
        monthViewModel.findMonthlyWeight(args.getInt("BUNDLE_KEY_YEAR"), args.getInt("BUNDLE_KEY_MONTH"))
    }

    companion object {
        val averageFormat = DecimalFormat("0.0")
    }
}
