package app.ui.screens

import androidx.lifecycle.Observer
import app.ui.viewmodel.PaymentViewModel

/**
 * Shows a payment message; when the message ends the payment, closing it closes the screen.
 */
class PaymentResultObserver(private val fragment: PaymentDetailFragment) : Observer<PaymentViewModel.AlertEvent> {
    override fun onChanged(alert: PaymentViewModel.AlertEvent?) {
        alert ?: return
        val close: (() -> Unit)? = if (alert.screenFinishOnCloseDialog) ({ fragment.activity?.finish() }) else null
        val dialog = HorizontalOneButtonDialogFragment.newInstance(alert.msgId, onButtonClick = close, cancelCallback = close)
        fragment.dialog = dialog
        dialog.show(fragment.parentFragmentManager, "paymentAlert")
    }
}
