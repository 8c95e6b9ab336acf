/*
 * Shows a single-button dialog built from a custom layout. newInstance puts the message and the
 * optional button label resource ids into the arguments and keeps the two callbacks as plain
 * fields, and onCreateDialog reads the arguments back to fill the layout. Pressing the button
 * dismisses the dialog and then runs onButtonClick, while cancelling by back press or touching
 * outside runs cancelCallback instead.
 */
package app.ui.screens

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.databinding.ResourceIds
import app.ui.dimens.util.getNullableInt
import app.ui.dimens.util.putNullableInt
import jp.co.valvilio.senior.app.R

class HorizontalOneButtonDialogFragment : DialogFragment() {

    companion object HorizontalOneButtonDialogFactory {
        private const val KEY_CONTENT = "content"

        private const val KEY_BUTTON_TEXT = "button_text"

        fun newInstance(
            @StringRes
            content: Int,
            @StringRes
            buttonText: Int? = R.string.alert_popup_button_ok,
            onButtonClick: (() -> Unit)? = null,
            cancelCallback: (() -> Unit)? = null
        ): HorizontalOneButtonDialogFragment {
            val fragment = HorizontalOneButtonDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_CONTENT, content)
                putNullableInt(KEY_BUTTON_TEXT, buttonText)
            }
            fragment.onButtonClick = onButtonClick
            fragment.cancelCallback = cancelCallback
            return fragment
        }
    }

    var onButtonClick: (() -> Unit)? = null

    var cancelCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws IllegalStateException when the fragment was created without
        // newInstance.
        val content = requireArguments().getInt(KEY_CONTENT)
        val buttonText = requireArguments().getNullableInt(KEY_BUTTON_TEXT)

        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.dialog_one_button_horizontal, null)

        // The !! throws if the inflated layout has no view with this id.
        val button = layout.findViewById<Button>(ResourceIds.dialogOneButtonHorizontalOkButton)!!
        if (buttonText != null) {
            button.text = activity?.getString(buttonText)
        }
        button.setOnClickListener {
            // dismiss() does not go through onCancel, so a button press never triggers
            // cancelCallback.
            dismiss()
            onButtonClick?.invoke()
        }

        val textView = layout.findViewById<TextView>(ResourceIds.dialogOneButtonHorizontalDescription)!!
        textView.text = activity?.getString(content)

        builder.setView(layout)

        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        cancelCallback?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
