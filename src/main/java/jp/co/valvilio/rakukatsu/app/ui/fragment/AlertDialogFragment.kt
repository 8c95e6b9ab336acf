package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.senior.app.R

/** A message dialog with an OK button, and a cancel button when asked for. */
class AlertDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE)?.takeIf { it.isNotEmpty() })
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(R.string.alert_popup_button_ok, null)
            .apply { if (args.getBoolean(HAS_CANCEL)) setNegativeButton(android.R.string.cancel, null) }
            .create()
    }

    companion object {
        private const val MESSAGE = "message"
        private const val TITLE = "title"
        private const val HAS_CANCEL = "hasCancel"

        @JvmStatic
        fun create(message: String?, title: String?, hasCancel: Boolean): AlertDialogFragment =
            AlertDialogFragment().apply {
                arguments = bundleOf(MESSAGE to message, TITLE to title, HAS_CANCEL to hasCancel)
            }
    }
}
