/*
 * Shows the event categories in a three-column grid and the panda message, both from this screen's
 * own view model. A view model shared with the activity signals when to request the location
 * permission. The request reports one of three outcomes to LocationPermissionCallback: 0 granted,
 * 1 denied with a rationale to show, 2 denied otherwise. A permission already held skips the
 * system prompt and reports 0 at once.
 */
package app.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.LoadState
import app.model.permission.PermissionHost
import app.model.permission.PermissionResultHandler
import app.ui.adapter.EventCategoryAdapter
import app.ui.listeners.EventSearchPermissionCallback
import app.ui.viewmodel.EventSearchViewModel
import app.ui.viewmodel.LocationPermissionViewModel
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LocationPermissionCallback

/**
 * The event search top: the panda's message and the event categories; a category opens its
 * events. Once the GPS agreement is accepted it asks for the location permission, so that the
 * events can be sorted by distance.
 */
class EventSearchFormFragment : CategoryHostFragment(R.layout.fragment_event_search_form) {

    private val viewModel: EventSearchViewModel by viewModel()
    private val permissionViewModel: LocationPermissionViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = EventCategoryAdapter(EventCategoryClickHandler(this))
        view.findViewById<RecyclerView>(R.id.eventCategoriesRecyclerView)!!.apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        viewModel.eventCategoriesState.observe(viewLifecycleOwner) { resource ->
            if (resource.loadState == LoadState.SUCCESS) {
                // A success with no data clears the grid instead of keeping the old categories.
                adapter.categories = resource.data.orEmpty()
                adapter.notifyDataSetChanged()
            }
        }
        // Any state besides success and error, such as loading, leaves the message empty.
        viewModel.pandaMessageState.observe(viewLifecycleOwner) { resource ->
            view.findViewById<TextView>(R.id.tvPandaComment)!!.text = when (resource.loadState) {
                LoadState.SUCCESS -> resource.data
                LoadState.ERROR -> getString(R.string.network_invalid)
                else -> ""
            }
        }
        permissionViewModel.permissionGrantedEvent.observe(viewLifecycleOwner) { requestLocationPermission() }
    }

    private fun requestLocationPermission() {
        val activity = activity as? EventSearchActivity ?: return
        val callback = EventSearchPermissionCallback(activity)
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationPermissionCallback(0, callback).invoke()
            return
        }
        (activity as PermissionHost).setSearchListener(object : PermissionResultHandler {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
                // The handler clears itself first, so a later result is not handled twice.
                activity.setSearchListener(null)
                val outcome = when {
                    // An empty result, as when the request is interrupted, counts as not granted.
                    grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED -> 0
                    // A denial with no rationale to show becomes outcome 2, which also covers a
                    // user who chose not to be asked again.
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION) -> 1
                    else -> 2
                }
                LocationPermissionCallback(outcome, callback).invoke()
            }
        })
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
    }

    companion object {
        /**
         * The request code passed to requestPermissions; the handler above does not check it.
         */
        private const val REQUEST_LOCATION = 1
    }
}
