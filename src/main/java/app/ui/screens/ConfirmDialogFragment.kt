package app.ui.screens

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.senior.app.R

/**
 * Asks to confirm [message]; the buttons hand their clicks to [positiveListener] and
 * [negativeListener]. The message is kept in the arguments, so a dialog the framework recreates
 * shows it again; its host hands the listeners to the recreated dialog.
 */
class ConfirmDialogFragment : DialogFragment() {

    var message: String
        get() = arguments?.getString("message").orEmpty()
        set(value) { arguments = Bundle().apply { putString("message", value) } }
    var positiveListener: View.OnClickListener? = null
    var negativeListener: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(R.string.alert_popup_button_ok) { _, _ -> positiveListener?.onClick(null) }
            .setNegativeButton(R.string.close) { _, _ -> negativeListener?.onClick(null) }
            .create()

    companion object {
        fun newInstance(
            message: String,
            positiveListener: View.OnClickListener,
            negativeListener: View.OnClickListener
        ): ConfirmDialogFragment = ConfirmDialogFragment().also {
            it.message = message
            it.positiveListener = positiveListener
            it.negativeListener = negativeListener
        }
    }
}
