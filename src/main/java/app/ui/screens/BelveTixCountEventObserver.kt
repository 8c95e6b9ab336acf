/*
 * Turns each message resource id the detail view model posts into an alert; OK calls retry on the
 * view model, and close only dismisses.
 */
package app.ui.screens

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixDetailFragment
import jp.co.valvilio.senior.app.R

/** A failed load shows its message with a retry button. */
class BelveTixCountEventObserver(private val fragment: BelveTixDetailFragment) : Observer<Int> {
    override fun onChanged(messageId: Int?) {
        messageId ?: return
        // A null id, or a fragment no longer attached to a context, shows nothing.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setMessage(messageId)
            .setPositiveButton(R.string.alert_popup_button_ok) { _, _ -> fragment.mainViewModel.retry() }
            .setNegativeButton(R.string.close, null)
            .show()
    }
}
