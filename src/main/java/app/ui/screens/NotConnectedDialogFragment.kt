/*
 * Builds a two-button alert whose positive button calls the stored login callback; newInstance
 * sets that callback when the dialog is created.
 */
package app.ui.screens

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.senior.app.R

/**
 * Tells a signed-out user that booking needs a login; the positive button runs [onLogin].
 */
class NotConnectedDialogFragment : DialogFragment() {

    /**
     * While this is null, the positive button only closes the dialog.
     */
    var onLogin: (() -> Unit)? = null

    /**
     * The close button has no listener, so it only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.attention)
            .setMessage(R.string.user__error_not_logged_in)
            .setPositiveButton(R.string.user__login) { _, _ -> onLogin?.invoke() }
            .setNegativeButton(R.string.close, null)
            .create()

    companion object {
        fun newInstance(onLogin: () -> Unit): NotConnectedDialogFragment =
            NotConnectedDialogFragment().also { it.onLogin = onLogin }
    }
}
