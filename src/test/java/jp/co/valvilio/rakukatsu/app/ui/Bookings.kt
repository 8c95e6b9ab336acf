package jp.co.valvilio.rakukatsu.app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.ui.activity.EventDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.PaymentActivity
import jp.co.valvilio.senior.app.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Books and checks in the logged-in member through the event detail and payment screens. */
internal object Bookings {

    /** Opens the event detail the way its deep link does and waits for the view [id] of the loaded detail. */
    fun detail(scheduleId: Int, id: Int): EventDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EventDetailActivity::class.java)
            .setData(Uri.parse("senior://event_detail?scheduleId=$scheduleId"))
        val detail = Robolectric.buildActivity(EventDetailActivity::class.java, intent).setup().get()
        Stub.waitFor { detail.findViewById<View>(id)?.isShown == true }
        return detail
    }

    /** Opens the payment screen of a schedule through its event detail's book button; returns both. */
    fun payment(scheduleId: Int): Pair<EventDetailActivity, PaymentActivity> {
        val detail = detail(scheduleId, R.id.bookEventButton)
        detail.findViewById<View>(R.id.bookEventButton)!!.performClick()
        Stub.waitFor { shadowOf(detail).peekNextStartedActivityForResult() != null }
        val toPayment = shadowOf(detail).nextStartedActivityForResult!!.intent
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, toPayment).setup().get()
        Stub.waitFor { payment.findViewById<View>(R.id.register_button)?.isShown == true }
        return detail to payment
    }

    /** Books a free event with the payment screen's register button; returns the booked detail. */
    fun book(scheduleId: Int): EventDetailActivity {
        val payment = payment(scheduleId).second
        payment.findViewById<View>(R.id.register_button)!!.performClick()
        Stub.waitFor { payment.isFinishing }
        return detail(scheduleId, R.id.bookCancelEventButton)
    }

    /** Books an online event and joins it with the booked view's join button, until its detail shows it checked in. */
    fun checkInOnline(scheduleId: Int) {
        book(scheduleId).findViewById<View>(R.id.btnOnline)!!.performClick()
        val checkedIn = RuntimeEnvironment.getApplication().getString(R.string.event_detail_check_in_staus)
        Stub.waitFor { detail(scheduleId, R.id.bookCancelEventButton).findViewById<Button>(R.id.bookCancelEventButton)!!.text == checkedIn }
    }
}
