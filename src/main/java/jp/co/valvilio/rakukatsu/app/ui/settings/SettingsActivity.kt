/*
 * Shows a settings list of switches and walks the user through GPS approval, with every decision
 * delegated to SettingsViewModel. observeViewModel wires the view model's LiveData to the UI:
 * switch states fill a RecyclerView, a success status opens an approval dialog, approval starts a
 * permission request, and skip or missing GPS show alerts. The permission request stores a handler
 * that onRequestPermissionsResult later calls, so results reach the callbacks chosen at request
 * time. Observers are registered once in onCreate, while onResume asks the view model to refresh.
 */
package jp.co.valvilio.rakukatsu.app.ui.settings

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.SwitchListAdapter
import app.switchmap.loadstate.BaseActivity
import app.ui.screens.GpsApprovalDialog
import app.ui.screens.HorizontalOneButtonDialogFragment
import app.ui.settings.viewmodel.SettingsViewModel
import app.model.DialogFactory
import app.model.LoadState
import app.model.MarginDividerDecoration
import app.lib.main.kit.core.util.attachAsIn
import app.lib.main.kit.core.util.permission.PermissionHost
import app.lib.main.kit.core.util.permission.PermissionRationale
import app.lib.main.kit.core.util.permission.PermissionResultHandler
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_settings.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings screen
 */
class SettingsActivity : BaseActivity(), PermissionHost {

    override fun getLayoutResource(): Int = R.layout.activity_settings

    override fun getDefaultTitle(): String {
        return getString(R.string.my_page_settings)
    }

    /**
     * Koin supplies this view model through the viewModel() delegate, which resolves it on first
     * access.
     */
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * Built on the first successful status and reused for later ones until onDestroy clears it.
     */
    private var gpsApproveDialog: GpsApprovalDialog? = null

    private var adapter: SwitchListAdapter? = null

    /**
     * Being lazy, one fragment instance is created on the first gpsRequired event and reused by
     * later ones.
     */
    private val gpsNotAvailableAlert by lazy {
        HorizontalOneButtonDialogFragment
            .newInstance(R.string.settings_gps_not_available)
    }

    /**
     * Replaced on each approvalEvent, so only the latest request's callbacks receive results.
     */
    override var permissionHandler: PermissionResultHandler? = null

    private fun observeViewModel() {
        viewModel.switchStates.observe(this, { switchStates ->
            if (adapter == null) {
                adapter = SwitchListAdapter(switchStates, { index, isChecked -> viewModel.onSwitchChecked(index, isChecked) })
                settingsRecyclerView.adapter = adapter
                settingsRecyclerView.layoutManager = LinearLayoutManager(this@SettingsActivity)

                // Dimensions come back in pixels as floats, and toInt drops the fraction.
                val topMargin = (resources.getDimension(R.dimen.item_row_margin_height)).toInt()
                val margin = (resources.getDimension(R.dimen.default_margin_item)).toInt()
                val drawable = R.drawable.divider
                val inset = (resources.getDimension(R.dimen.default_margin_item)).toInt()
                settingsRecyclerView.addItemDecoration(
                    MarginDividerDecoration(
                        topMargin, margin,
                        drawable,
                        this, inset
                    )
                )

            } else {
                // Later emissions swap the adapter's list in place.
                adapter?.switchStates = switchStates
            }

            // This runs on both branches, so every row is redrawn after each emission.
            adapter?.notifyDataSetChanged()
        })

        viewModel.statusMessage.observe(this, { status ->
            if (status.loadState == LoadState.SUCCESS) {
                status.data?.let { message ->
                    if (gpsApproveDialog == null) {
                        gpsApproveDialog = GpsApprovalDialog.newInstance(
                            message,
                            { viewModel.onApproved() },
                            { viewModel.onSkipClicked() }
                        )
                    }
                    // The dialog is attached on every successful status, even when the instance is
                    // reused.
                    gpsApproveDialog?.attachAsIn(supportFragmentManager, "GpsApproveDialogFragment")
                }
            }
        })

        viewModel.approvalEvent.observe(this, {
            // A grant turns the GPS switch on and then reports the grant; either of the other two
            // outcomes cancels the switch.
            permissionHandler = PermissionRationale.request(
                this, { viewModel.onGpsSwitchOn(); viewModel.onGpsPermissionGranted() },
                { viewModel.onSwitchCancelled() },
                { viewModel.onSwitchCancelled() }
            )
        })

        viewModel.skipEvent.observe(this, {
            DialogFactory.create(this@SettingsActivity).show()
        })

        viewModel.gpsRequired.observe(this, {
            gpsNotAvailableAlert.attachAsIn(supportFragmentManager, "alertPopup")
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports this screen name to Firebase Analytics each time the activity is created.
        FirebaseAnalytics.getInstance(applicationContext).setCurrentScreen(this, "2.5.1_setting_screen", null)
         // Observers are tied to this activity's lifecycle, so they are registered once per
         // creation.
         observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping these references keeps the destroyed activity from retaining the dialog and
        // adapter.
        gpsApproveDialog = null
        adapter = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // If no approval has happened yet, the handler is null and the result is ignored.
        permissionHandler?.onResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume, including right after onCreate, reloads the switch states
        // whenever the screen returns.
        viewModel.refresh()
    }

    /** The activity whose view model SwitchCheckedAction forwards switch changes to. */
    class SwitchCallback(val activity: SettingsActivity)

    /** The activity whose view model SettingsCallback approves GPS use on, or skips it. */
    class DialogHandler(@JvmField val activity: SettingsActivity)

    companion object {
        /**
         * Lets Java callers reach the activity's private view model as a static method.
         */
        @JvmStatic
        fun viewModelOf(activity: SettingsActivity): SettingsViewModel = activity.viewModel
    }
}
