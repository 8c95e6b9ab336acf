/*
 * Shows an update prompt whose message and forced flag travel in the fragment's arguments Bundle,
 * so they survive re-creation of the fragment. newInstance writes them and onCreateDialog reads
 * them back. A forced update hides the decline button and blocks cancelling, which leaves only the
 * update button.
 */
package app.ui.screens

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import jp.co.valvilio.senior.app.R

class AppUpdateDialog : AppCompatDialogFragment() {

    companion object {
        /**
         * The keys written here must match the ones read in onCreateDialog, because a mismatched
         * key silently falls back to its default.
         */
        fun newInstance(message: String, shouldForceUpdate: Boolean): AppUpdateDialog {
            val appUpdateDialog = AppUpdateDialog()
            val args = Bundle().apply {
                putString("message", message)
                putBoolean("shouldForceUpdate", shouldForceUpdate)
            }
            appUpdateDialog.arguments = args

            return appUpdateDialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // When there are no arguments, for example if the plain constructor was used, the dialog
        // shows an empty message and is not forced.
        val message = arguments?.getString("message", "") ?: ""
        val shouldForceUpdate = arguments?.getBoolean("shouldForceUpdate", false) ?: false

        val layout =
            activity!!.layoutInflater.inflate(R.layout.dialog_app_update, null)
        layout.findViewById<TextView>(R.id.message)!!.text = message

        val noUpdateButton = layout.findViewById<Button>(R.id.noUpdateButton)!!
        noUpdateButton.setOnClickListener {
            dismiss()
            // Declining closes the host activity as well as the dialog.
            activity!!.finish()
        }
        noUpdateButton.visibility = if (shouldForceUpdate) View.GONE else View.VISIBLE

        layout.findViewById<Button>(R.id.updateButton)!!.setOnClickListener {
            val googlePlayIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
            )

            startActivity(googlePlayIntent)
        }

        // This is set on the fragment, so back presses and outside touches are ignored only when
        // the update is forced. The update button does not dismiss the dialog.
        isCancelable = !shouldForceUpdate

        return AlertDialog.Builder(activity!!).setView(layout).create()
    }
}
