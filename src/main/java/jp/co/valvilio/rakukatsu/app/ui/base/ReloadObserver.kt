package jp.co.valvilio.rakukatsu.app.ui.base

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.PopupDialogActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.MaintenanceDialog

/** Shows the maintenance dialog of [activity] with the message it was started with. */
internal class ReloadObserver(private val activity: PopupDialogActivity) : Observer<Unit> {
    override fun onChanged(t: Unit?) {
        activity.maintenanceDialogFragment = MaintenanceDialog.newInstance(activity.intent.getStringExtra("message").orEmpty())
        activity.maintenanceDialogFragment.show(activity.supportFragmentManager, "maintenanceDialog")
    }
}
