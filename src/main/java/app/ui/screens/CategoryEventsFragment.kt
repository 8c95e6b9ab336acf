/*
 * Shows a paged list of events for a category id taken from the "category" argument, using two
 * view models supplied by Koin. onViewCreated builds the RecyclerView, its decoration and its
 * adapter. It then attaches observers for network state, the paged list, location and GPS-disabled
 * state, each handed this fragment. onDestroyView detaches and drops the adapter, so the next view
 * gets a fresh one. The adapter reports load results back through onStateChanged, which switches
 * between the list and a text view on the host activity.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResourceIds
import app.model.AnalyticsTracker
import app.model.LoadState
import app.model.MarginDividerDecoration
import app.ui.adapter.EventListAdapter
import app.ui.viewmodel.LocationPermissionViewModel
import app.ui.viewmodel.LocationViewModel
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CategoryEventsFragment : Fragment(), EventListAdapter.Callback {

    /**
     * The category is passed to the view model's construction; missing arguments give null, and a
     * missing key inside existing arguments gives 0.
     */
    val viewModel: LocationViewModel by viewModel { parametersOf(arguments?.getInt("category")) }
    /**
     * Nullable so onDestroyView can release it and onViewCreated can tell whether setup is needed.
     */
    internal var adapter: EventListAdapter? = null
    val analytics: AnalyticsTracker by inject()
    private val searchResultViewModel: LocationPermissionViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_search_result, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here and nulling the field means the guard in onViewCreated passes again for
        // the next view, so decorations and adapter are not carried over.
        view?.findViewById<RecyclerView>(ResourceIds.search_list)?.adapter = null
        adapter = null
    }

    override fun onResume() {
        viewModel.resetLocation()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val category = arguments!!.getInt("category")

        // The adapter is null on first creation and after every onDestroyView, so this setup runs
        // once per view; without the guard a second pass would stack another item decoration.
        if (adapter == null) {
            view.findViewById<RecyclerView>(ResourceIds.search_list)!!
                    .layoutManager = LinearLayoutManager(context)
            // getDimension returns pixels as a float that toInt truncates, for example 12.75
            // becomes 12; both margins fall back to 0 when no activity is attached.
            val height = activity?.resources?.getDimension(R.dimen.item_row_margin_height)?.toInt() ?: 0
            val width = activity?.resources?.getDimension(R.dimen.item_row_margin_width)?.toInt() ?: 0


            view.findViewById<RecyclerView>(ResourceIds.search_list)!!.addItemDecoration(
                    MarginDividerDecoration(
                            topMargin = height,
                            sideMargin = width,
                            context = context!!
                    )
            )
            // With no item animator, items are not animated when they change.
            view.findViewById<RecyclerView>(ResourceIds.search_list)!!.itemAnimator = null
            val eventItemClickHandler = EventItemClickHandler(this)
            adapter = EventListAdapter(
                    context = context!!,
                    callback = this,
                    onItemClick = eventItemClickHandler
            )
            view.findViewById<RecyclerView>(ResourceIds.search_list)?.adapter = adapter
        }
        // networkState is nullable; when it is null no network observer is attached.
        viewModel.networkState?.observe(viewLifecycleOwner, NetworkStateObserver(this))
        viewModel.pagedList.observe(viewLifecycleOwner, PagedListObserver(this))
        viewModel.location.observe(viewLifecycleOwner, LocationObserver(this))
        // Like the observers above, this observer is tied to viewLifecycleOwner and is removed
        // when the view is destroyed.
        searchResultViewModel.gpsDisabled.observe(viewLifecycleOwner, GpsDisabledObserver(this))
        viewModel.stopLocationTracking()
    }

    companion object {
        /**
         * Gives code that holds only the fragment access to its view model.
         */
        fun getViewModel(fragment: CategoryEventsFragment): LocationViewModel = fragment.viewModel
    }

    override fun onStateChanged(position: Int, loadState: LoadState?) {
        // Looked up on the activity, not in this fragment's view, so if the activity has no such
        // view every emptyView change below is skipped.
        val emptyView: TextView? = activity?.findViewById(R.id.no_result_text)
        when (position) {
            // At position 0 SUCCESS means nothing loaded, so the no-event text replaces the list;
            // ERROR shows the network message; any other state, or a null one, leaves visibility
            // as it is.
            0 -> {
                loadState?.let {
                    when (it) {
                        LoadState.SUCCESS -> {
                            view?.findViewById<RecyclerView>(ResourceIds.search_list)?.visibility = View.GONE
                            emptyView?.visibility = View.VISIBLE
                            emptyView?.text =
                                    resources.getString(R.string.no_event_text)
                        }
                        LoadState.ERROR   -> {
                            view?.findViewById<RecyclerView>(ResourceIds.search_list)?.visibility = View.GONE
                            emptyView?.visibility = View.VISIBLE
                            emptyView?.text =
                                    resources.getString(R.string.network_invalid)
                        }
                        else              -> {}
                    }
                }
            }
            // Events arrived after an empty first state: the list comes back.
            else -> {
                view?.findViewById<RecyclerView>(ResourceIds.search_list)?.visibility = View.VISIBLE
                emptyView?.visibility = View.GONE
            }
        }
    }
}
