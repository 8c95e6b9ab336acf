/*
 * Writes the remaining booking time from the notes into the cached countdown text view.
 */
package app.ui.screens

import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.viewmodel.PaymentViewModel
import jp.co.valvilio.senior.app.R

/** Shows how long the event can still be booked. */
class PaymentPromptObserver(private val fragment: PaymentDetailFragment) : Observer<PaymentViewModel.Notes> {
    override fun onChanged(notes: PaymentViewModel.Notes?) {
        // A null note, or a view that is missing or not a TextView, leaves the text unchanged.
        notes ?: return
        (fragment.findCachedView(R.id.tv_remain_time) as? TextView)?.text =
            "予約締切まで ${notes.day}日${notes.hour}時間${notes.minute}分"
    }
}
