/*
 * Shows a dialog with vertical no and yes buttons: no dismisses it, and yes calls confirm on the
 * ResultListener without dismissing, so the listener decides whether to close it. The listener
 * comes from setResultListener or from the context in onAttach.
 */
package app.ui.screens

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.senior.app.R

class VerticalTwoButtonDialogFragment : DialogFragment() {

    /**
     * Uses the context as the result listener when it implements [ResultListener].
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When setResultListener is called before show, attaching comes later, so a context that
        // implements ResultListener replaces that listener.
        if (context is ResultListener) {
            listener = context
        }
    }

    /**
     * Builds the dialog with the no and yes buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val layout =
            inflater.inflate(
                R.layout.dialog_two_buttons_vertical,
                null
            )

        layout.findViewById<Button>(R.id.noDialog)!!.setOnClickListener {
            dismiss()
        }

        layout.findViewById<Button>(R.id.yesDialog)!!.setOnClickListener {
            // With no listener, pressing yes does nothing and the dialog stays open.
            listener?.confirm()
        }

        builder.setView(
            layout
        )

        return builder.create()
    }

    /**
     * Notified when the yes button is pressed.
     */
    var listener: ResultListener? = null

    fun setResultListener(listener: ResultListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ResultListener {
        fun confirm()
    }
}
