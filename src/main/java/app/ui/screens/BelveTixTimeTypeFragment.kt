/*
 * Shows one page of the rally list as a full-size RecyclerView backed by a view model keyed by the
 * category and time type from the arguments. The view model's paged list feeds the adapter, its
 * network state drives the adapter's load state and retry, and each posted rally id navigates to
 * that rally's detail. Only newInstance sets both arguments, and they are read with non-null
 * assertions.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.enums.BelveTixStatus
import app.data.enums.BelveTixType
import app.ui.adapter.BelveTixAdapter2
import app.ui.viewmodel.BelveTixViewModel2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One page of the stamp rally list: the rallies of a category in one time type, paged; a tapped
 * rally opens its detail.
 */
class BelveTixTimeTypeFragment : Fragment() {

    /**
     * Read on every access; this throws if the fragment was built without the arguments
     * newInstance puts.
     */
    private val category: BelveTixType
        get() = requireArguments().getParcelable("STAMP_RALLY_CATEGORY")!!

    private val timeType: BelveTixStatus
        get() = requireArguments().getParcelable("STAMP_RALLY_TIME_TYPE")!!

    /**
     * The parameter lambda runs when the view model is first needed, so the arguments must already
     * be set by then.
     */
    private val viewModel: BelveTixViewModel2 by viewModel { parametersOf(category, timeType) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = BelveTixAdapter2({ viewModel.selectStamp(it) }, { viewModel.retry() })
        adapter.statusType = timeType
        (view as RecyclerView).adapter = adapter
        viewModel.pagedList.observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
        // The whole list is redrawn, since the load state belongs to the adapter as a whole rather
        // than to one item.
        viewModel.networkState.observe(viewLifecycleOwner, Observer {
            adapter.loadState = it
            adapter.notifyDataSetChanged()
        })
        viewModel.pageNumber.observe(viewLifecycleOwner, Observer { id ->
            findNavController().navigate(BelveTixListDirections.toBelveTixDetail(id))
        })
        // Each new view asks for a fresh load, so coming back from the detail reloads the page.
        viewModel.reload()
    }

    companion object {
        fun newInstance(category: BelveTixType, timeType: BelveTixStatus) = BelveTixTimeTypeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("STAMP_RALLY_CATEGORY", category)
                putParcelable("STAMP_RALLY_TIME_TYPE", timeType)
            }
        }
    }
}
