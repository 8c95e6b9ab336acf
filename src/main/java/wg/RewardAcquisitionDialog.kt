/*
 * Shows one picture in an alert dialog with a close button and tells a listener when the dialog
 * goes away; the subclass only swaps the picture.
 */
package wg

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.senior.app.R

/** Shows the reward won by the walking mission's seventh stamp (the coloured stamp). */
open class RewardAcquisitionDialog : DialogFragment() {

    /**
     * Not saved in arguments or state, so a dialog recreated by the system has none until
     * setListener is called again.
     */
    private var listener: DialogListener? = null

    fun setListener(listener: DialogListener) {
        this.listener = listener
    }

    /** The picture the dialog shows. */
    open val imageRes: Int = R.drawable.stamp_color

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setView(ImageView(requireContext()).apply { setImageResource(imageRes) })
            .setPositiveButton(R.string.popup_close, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onClose()
    }
}
