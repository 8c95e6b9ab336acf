/*
 * Shows a two-button dialog built from a custom layout with a message, an OK button and a cancel
 * button. newInstance stores the message and both optional label resource ids in the arguments and
 * keeps the OK listener as a field; onCreateDialog reads them back, applies a label only where an
 * id was given, and attaches the listeners. The cancel button always just dismisses, while the OK
 * button runs whatever listener newInstance received.
 */
package app.ui.screens

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.databinding.ResourceIds
import app.ui.dimens.util.getNullableInt
import app.ui.dimens.util.putNullableInt
import jp.co.valvilio.senior.app.R

class HorizontalTwoButtonDialogFragment : DialogFragment() {

    companion object HorizontalTwoButtonDialogFactory {
        private const val KEY_CONTENT = "content"

        private const val KEY_OK_BUTTON_TEXT = "button_text"

        private const val KEY_CANCEL_BUTTON_TEXT = "cancel_button_text"

        fun newInstance(
            @StringRes
            content: Int,
            @StringRes
            okButtonText: Int?,
            @StringRes
            cancelButtonText: Int?,
            onOkClick: View.OnClickListener?
        ): HorizontalTwoButtonDialogFragment {
            val fragment = HorizontalTwoButtonDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_CONTENT, content)
                putNullableInt(KEY_OK_BUTTON_TEXT, okButtonText)
                putNullableInt(KEY_CANCEL_BUTTON_TEXT, cancelButtonText)
            }
            fragment.onOkClick = onOkClick
            return fragment
        }
    }

    /**
     * This dismissing default is used only when the fragment is built without newInstance;
     * newInstance assigns its argument as given, so passing null leaves the OK button with no
     * listener at all.
     */
    private var onOkClick: View.OnClickListener? = View.OnClickListener { dismiss() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // arguments!! and activity!! throw NullPointerException when the fragment has no arguments
        // or is not attached.
        val content = arguments!!.getInt(KEY_CONTENT)
        val okButtonText =
            arguments!!.getNullableInt(
                KEY_OK_BUTTON_TEXT
            )
        val cancelButtonText =
            arguments!!.getNullableInt(
                KEY_CANCEL_BUTTON_TEXT
            )

        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val layout = inflater.inflate(R.layout.dialog_two_button_horizontal, null)

        val okButton = layout.findViewById<Button>(ResourceIds.dialogTwoButtonHorizontalOkButton)!!
        if (okButtonText != null) {
            okButton.text = activity?.getString(okButtonText)
        }
        // A listener passed to newInstance replaces the default, so it must call dismiss itself if
        // the dialog should close.
        okButton.setOnClickListener(onOkClick)

        val cancelButton = layout.findViewById<Button>(ResourceIds.dialogTwoButtonHorizontalCancelButton)!!
        if (cancelButtonText != null) {
            cancelButton.text = activity?.getString(cancelButtonText)
        }
        cancelButton.setOnClickListener(
            View.OnClickListener { dismiss() }
        )

        val textView = layout.findViewById<TextView>(ResourceIds.dialogTwoButtonHorizontalDescription)!!
        textView.text = activity?.getString(content)

        builder.setView(layout)

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
