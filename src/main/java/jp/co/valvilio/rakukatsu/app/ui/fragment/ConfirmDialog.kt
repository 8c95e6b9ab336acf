package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.senior.app.R

/**
 * Asks a signed-out user to log in: the login button calls [Listener.onConfirm], closing the
 * dialog calls [Listener.onDismiss].
 */
class ConfirmDialog : DialogFragment() {

    interface Listener {
        fun onDismiss()

        fun onConfirm()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Shows the dialog unless it is already added; [cancelable] lets the back key close it. */
    fun show(manager: FragmentManager, tag: String?, cancelable: Boolean) {
        if (isAdded) return
        isCancelable = cancelable
        show(manager, tag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.attention)
            .setMessage(R.string.user__error_not_logged_in)
            .setPositiveButton(R.string.user__login) { _, _ -> listener?.onConfirm() }
            .setNegativeButton(R.string.close) { _, _ -> listener?.onDismiss() }
            .create()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }
}
