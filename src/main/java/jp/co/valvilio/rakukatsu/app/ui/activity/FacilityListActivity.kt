/*
 * Hosts FacilityListFragment and runs the location consent flow for it. The view model drives two
 * events. searchDataEvent shows GpsApprovalDialog with the agreement text. permissionGrantedEvent
 * checks the fine location permission and requests it when missing. Either that immediate check or
 * onRequestPermissionsResult then reports granted or denied back to the view model.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.model.AnalyticsTracker
import app.switchmap.loadstate.BaseActivity
import app.ui.listeners.FacilityListDialogListener
import app.ui.screens.FacilityListFragment
import app.ui.screens.GpsApprovalDialog
import app.ui.viewmodel.LocationPermissionViewModel
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FacilityListCallback

/**
 * The facilities, nearest first once the GPS agreement is accepted and the location permission
 * granted. Extras of the starting intent (the banner image and link) go to the list.
 */
class FacilityListActivity : BaseActivity() {

    private val viewModel: LocationPermissionViewModel by viewModel()
    private val analytics: AnalyticsTracker by inject()

    override val layoutId: Int
        get() = R.layout.activity_facility_list

    override fun getDefaultTitle(): String = "施設一覧"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on a first creation to avoid a second copy.
        if (savedInstanceState == null) {
            // With no extras the fragment gets an empty Bundle rather than null arguments.
            addFragment(FacilityListFragment().apply { arguments = intent.extras ?: Bundle() })
        }
        viewModel.searchDataEvent.observe(this) { agreementText ->
            val listener = FacilityListDialogListener(this)
            // The dialog's two callbacks invoke FacilityListCallback with 0 and with 1, sharing
            // one listener; the dialog is tagged with its simple class name.
            GpsApprovalDialog.newInstance(
                agreementText,
                { FacilityListCallback(0, listener).invoke() },
                { FacilityListCallback(1, listener).invoke() }
            ).show(supportFragmentManager, GpsApprovalDialog::class.java.simpleName)
        }
        viewModel.permissionGrantedEvent.observe(this) {
            // When the permission is already granted, the system prompt is skipped and success is
            // reported at once.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                viewModel.onLocationPermissionGranted()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_LOCATION) return
        // A cancelled request gives empty grantResults, so firstOrNull is null and the result
        // counts as denied.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            viewModel.onLocationPermissionGranted()
        } else {
            viewModel.onLocationPermissionDenied()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.firebaseAnalytics.setCurrentScreen(this, "1.4.1_facility_list_screen", null)
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult, where results for any other code are ignored.
         */
        private const val REQUEST_LOCATION = 2

        /** The screen's view model, for the callbacks of its dialogs. */
        @JvmStatic
        fun viewModelOf(activity: FacilityListActivity): LocationPermissionViewModel = activity.viewModel
    }
}
