/*
 * Hosts the event search form and routes location-permission results and the search view model's
 * events to helper observers. The form fragment is added only on first creation, because the
 * fragment manager restores it after recreation. Permission results go to whichever handler was
 * last registered through setSearchListener. The companion lets dialogs and callbacks reach the
 * view model.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.os.Bundle
import app.model.AnalyticsTracker
import app.model.permission.PermissionHost
import app.model.permission.PermissionResultHandler
import app.switchmap.loadstate.BaseActivity
import app.switchmap.loadstate.EventSearchDataObserver
import app.switchmap.loadstate.EventSearchErrorObserver
import app.switchmap.loadstate.EventSearchLoadingObserver
import app.ui.screens.EventSearchFormFragment
import app.ui.screens.GpsApprovalDialog
import app.ui.viewmodel.LocationPermissionViewModel
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventSearchActivity : BaseActivity(), PermissionHost {

    private val viewModel: LocationPermissionViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()
    private val fragmentManager = supportFragmentManager
    /**
     * Null until setSearchListener is called.
     */
    private var searchListener: PermissionResultHandler? = null
    var searchOverlay: GpsApprovalDialog? = null

    override fun getDefaultTitle(): String {
        return getString(R.string.search_overview_title)
    }

    override fun getLayoutResource() = R.layout.activity_search_view

    override fun getSearchListener() = searchListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipping this on recreation avoids adding a second form on top of the one restored from
        // saved state.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.search_container, EventSearchFormFragment())
                .commit()
        }

        // Each one-shot event gets its own observer built with this activity, so each can act on
        // the screen.
        viewModel.searchDataEvent.awaitInLifecycleOwner(this, EventSearchDataObserver(this))
        viewModel.searchErrorEvent.awaitInLifecycleOwner(this, EventSearchErrorObserver(this))
        viewModel.searchLoadingEvent.awaitInLifecycleOwner(this, EventSearchLoadingObserver(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results go only to the registered handler. If none is registered, they are ignored.
        getSearchListener()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        analytics.firebaseAnalytics.setCurrentScreen(this, "1.3.1_event_search_screen", null)
    }

    /**
     * Passing null clears the handler.
     */
    override fun setSearchListener(permissionResultHandler: PermissionResultHandler?) {
        searchListener = permissionResultHandler
    }

    companion object {
        /** The screen's view model, for the callbacks of its dialogs and permission requests. */
        @JvmStatic
        fun viewModelOf(activity: EventSearchActivity): LocationPermissionViewModel = activity.viewModel
    }
}
