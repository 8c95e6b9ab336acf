package common

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import jp.co.valvilio.senior.app.R

/** Asks whether a web page may use the location; the answer goes to the [GeolocationCallback]. */
class GpsSettingsDialogFragment : DialogFragment() {

    interface GeolocationCallback {
        fun onPermissionGranted()

        fun onPermissionDenied()
    }

    private var callback: GeolocationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without its callback: the request went with the old page, and
        // the reloaded page asks again through a new dialog.
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.settings_switch)
            .setPositiveButton(R.string.alert_popup_button_ok) { _, _ -> callback?.onPermissionGranted() }
            .setNegativeButton(R.string.close) { _, _ -> callback?.onPermissionDenied() }
            .create()

    companion object {
        fun show(fragment: Fragment, callback: GeolocationCallback, cancelable: Boolean) {
            GpsSettingsDialogFragment().apply {
                this.callback = callback
                isCancelable = cancelable
            }.show(fragment.childFragmentManager, GpsSettingsDialogFragment::class.java.simpleName)
        }
    }
}
