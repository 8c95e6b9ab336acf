/*
 * Shows facilities in a RecyclerView and switches between the list and a no-result message as
 * loading proceeds. On view creation it builds the adapter from an image URL and link taken from
 * the arguments. It then registers observers on both view models against the view lifecycle and
 * requests a location refresh. The adapter reports item counts back through onLoadStateChanged.
 */
package app.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.AnalyticsTracker
import app.model.LoadState
import app.ui.adapter.FacilityAdapter
import app.ui.viewmodel.FacilityListViewModel
import app.ui.viewmodel.LocationPermissionViewModel
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.fragment_facility_list.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FacilityListFragment : Fragment(), FacilityAdapter.FacilityCallback {
    internal val facilityViewModel: FacilityListViewModel by viewModel()
    private val couponViewModel: LocationPermissionViewModel by viewModel()
    private val sharedViewModel: AnalyticsTracker by inject()
    /**
     * Nullable because it only exists between onViewCreated and onDestroyView.
     */
    internal var adapter: FacilityAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_facility_list, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the destroyed view be released while the fragment itself
        // lives on.
        facility_list?.adapter = null
        adapter = null
    }

    override fun onResume() {
        // Runs before super.onResume on every return to the foreground, not only the first one.
        facilityViewModel.captureLocation()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be created with arguments or this throws; the keys come from string
        // resources, and a missing key passes null to the adapter.
        val imageUrl = arguments!!.getString(resources.getString(R.string.init_contents_facility_image))
        val link = arguments!!.getString(resources.getString(R.string.init_contents_facility_link))

        facility_list.itemAnimator = null
        facility_list.layoutManager = LinearLayoutManager(context)
        adapter = FacilityAdapter(context!!, this, imageUrl, link, AdapterCallback(this))
        facility_list.adapter = adapter

        facilityViewModel.networkState?.observe(viewLifecycleOwner, LoadStateObserver(this))
        facilityViewModel.pagedList.observe(viewLifecycleOwner, PagedListObserver(this))
        facilityViewModel.locationType.observe(viewLifecycleOwner, LocationTypeObserver(this))
        couponViewModel.gpsDisabled.observe(viewLifecycleOwner, GpsDisabledObserver(this))

        facilityViewModel.refreshLocation()
    }

    override fun onLoadStateChanged(count: Int, loadState: LoadState?) {
        // Looked up in the host activity rather than this fragment's view, and it must exist
        // there.
        val noResultText = activity!!.findViewById<TextView>(R.id.no_result_text)!!

        // SUCCESS with count 0 hides the list and shows the text, and count 5 does the reverse.
        // LOADING only shows the list. ERROR also swaps the text to the network message.
        when (loadState) {
            LoadState.SUCCESS -> {
                facility_list.isVisible = count != 0
                noResultText.isVisible = count == 0
            }
            LoadState.LOADING -> {
                facility_list.isVisible = true
            }
            LoadState.ERROR -> {
                facility_list.isVisible = count != 0
                noResultText.isVisible = count == 0
                noResultText.text = resources.getString(R.string.network_invalid)
            }
            else -> {}
        }
    }
}
