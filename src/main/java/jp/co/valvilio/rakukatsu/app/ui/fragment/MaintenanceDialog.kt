package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Tells that the service is under maintenance. It cannot be dismissed; its button closes the app,
 * which cannot be used until the maintenance ends.
 */
class MaintenanceDialog : AppCompatDialogFragment() {

    companion object {
        fun newInstance(message: String): MaintenanceDialog = MaintenanceDialog().apply {
            arguments = Bundle().apply { putString("message", message) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireActivity())
            .setMessage(arguments?.getString("message").orEmpty())
            .setPositiveButton(android.R.string.ok) { _, _ -> requireActivity().finishAffinity() }
            .create()
    }
}
