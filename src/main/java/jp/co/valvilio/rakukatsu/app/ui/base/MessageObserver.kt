package jp.co.valvilio.rakukatsu.app.ui.base

import androidx.lifecycle.Observer
import app.ui.screens.AppUpdateDialog
import jp.co.valvilio.rakukatsu.app.ui.activity.PopupDialogActivity

/** Shows the update dialog of [activity] for the message and whether the update is forced. */
internal class MessageObserver(private val activity: PopupDialogActivity) : Observer<Pair<String, Boolean>> {
    override fun onChanged(message: Pair<String, Boolean>?) {
        val (text, isForce) = message ?: return
        activity.updateDialogFragment = AppUpdateDialog.newInstance(text, isForce)
        activity.updateDialogFragment.show(activity.supportFragmentManager, "appUpdateDialog")
    }
}
