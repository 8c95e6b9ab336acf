/*
 * Shows a non-cancelable dialog with agreement text passed through arguments, plus agree and
 * disagree buttons that run optional callbacks and then dismiss. The agree button starts disabled.
 * A layout listener enables it when the text fits without scrolling, and a scroll listener enables
 * it once the end is reached. Nothing disables it again. The callbacks live in fields, not in the
 * Bundle, so a recreated dialog falls back to the dismiss-only defaults set in init.
 */
package app.ui.screens

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.databinding.ResourceIds
import jp.co.valvilio.senior.app.R

class GpsApprovalDialog : DialogFragment() {
    companion object {
        fun newInstance(agreementText: String, onAgree: (() -> Unit)?, onDisagree: (() -> Unit)?): GpsApprovalDialog {
            val fragment = GpsApprovalDialog()
            // With this set, back presses and outside touches do not close the dialog; only the
            // two buttons do.
            fragment.isCancelable = false
            val bundle = Bundle()
            bundle.putString("AGREEMENT_TEXT", agreementText)
            fragment.arguments = bundle
            // A null onAgree keeps the dismiss-only default from init.
            if (onAgree != null) {
                fragment.onAgree = onAgree
            }
            if (fragment.onDisagree != null) {
                fragment.onDisagree = onDisagree
            }
            return fragment
        }
    }

    var onAgree: (() -> Unit)?
    var onDisagree: (() -> Unit)?

    init {
        onAgree = { dismiss() }
        onDisagree = { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if the fragment is not attached to an activity.
        val fragment = activity!!
        val composeView = fragment.layoutInflater.inflate(R.layout.fragment_gps_approve, null)
        val agreeButton: Button = composeView.findViewById(ResourceIds.agreeButton)!!

        agreeButton.isEnabled = false

        val scrollView: ScrollView = composeView.findViewById(ResourceIds.scrollviewTextApproval)!!
        // The agree button becomes usable when the whole text fits without scrolling
        scrollView.viewTreeObserver.addOnGlobalLayoutListener( object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // For example, a text 400px tall in a 500px viewport enables the button. The
                // listener is never removed, so it runs on every layout pass.
                if (composeView.findViewById<ScrollView>(ResourceIds.scrollviewTextApproval) != null &&
                        composeView.findViewById<TextView>(ResourceIds.textApproval)!!.measuredHeight <=
                        composeView.findViewById<ScrollView>(ResourceIds.scrollviewTextApproval)!!.height) {
                    composeView.findViewById<Button>(ResourceIds.agreeButton)!!.isEnabled = true
                }
            }
        })
        // ...or once the text has been scrolled to its end
        scrollView.viewTreeObserver.addOnScrollChangedListener( object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // For example, with a child bottom of 1200, a height of 500 and a scrollY of 700,
                // 1200 <= 1200 enables the button.
                if (composeView.findViewById<ScrollView>(ResourceIds.scrollviewTextApproval) != null &&
                        composeView.findViewById<ScrollView>(ResourceIds.scrollviewTextApproval)!!.getChildAt(0).bottom <=
                        composeView.findViewById<ScrollView>(ResourceIds.scrollviewTextApproval)!!.height +
                        composeView.findViewById<ScrollView>(ResourceIds.scrollviewTextApproval)!!.scrollY) {
                    composeView.findViewById<Button>(ResourceIds.agreeButton)!!.isEnabled = true
                }
            }
        })

        // Without arguments, the text view keeps whatever text the layout gives it.
        arguments?.let { bundle ->
            composeView.findViewById<TextView>(ResourceIds.textApproval)!!.text = bundle.getString("AGREEMENT_TEXT")
        }

        // The callback runs before dismiss.
        agreeButton.setOnClickListener {
            this.onAgree?.invoke()
            this.dismiss()
        }

        composeView.findViewById<Button>(ResourceIds.disagreeButton)!!.setOnClickListener {
            this.onDisagree?.invoke()
            this.dismiss()
        }

        return AlertDialog.Builder(activity!!)
            .setView(composeView)
            .create()
    }
}
