/*
 * Shows a GpsApprovalDialog with the fetched agreement text on the event search screen. Its two
 * buttons each build an EventSearchCallback, one with code 0 and one with code 1, around a
 * listener tied to the activity.
 */
package app.switchmap.loadstate

import androidx.lifecycle.Observer
import app.ui.listeners.EventSearchDialogListener
import app.ui.screens.GpsApprovalDialog
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity
import unnamed.EventSearchCallback

/**
 * Shows the GPS agreement text; agreeing or refusing goes to the screen's view model through
 * [EventSearchCallback].
 */
class EventSearchDataObserver(private val activity: EventSearchActivity) : Observer<String> {
    override fun onChanged(agreementText: String?) {
        // A null text shows no dialog.
        agreementText ?: return
        val listener = EventSearchDialogListener(activity)
        val dialog = GpsApprovalDialog.newInstance(
            agreementText,
            { EventSearchCallback(0, listener).invoke() },
            { EventSearchCallback(1, listener).invoke() }
        )
        // The activity keeps a reference to the dialog it shows.
        activity.searchOverlay = dialog
        dialog.show(activity.supportFragmentManager, GpsApprovalDialog::class.java.simpleName)
    }
}
