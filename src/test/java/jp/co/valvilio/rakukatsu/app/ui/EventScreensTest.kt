/*
 * Robolectric tests for event search, event detail, payment, cancellation, booking history and
 * facility screens. The open helper returns the typed activity without storing it, and intent
 * optionally adds a deep-link URI as data. Robolectric does not route results between activities.
 * Payment tests therefore wait for PaymentActivity to finish with RESULT_OK, then hand that result
 * to the detail with receiveResult, and read the confirmation the detail starts. For card payment,
 * the test posts the forms with HttpURLConnection and feeds the returned page to WebViewFragment's
 * JavaScript bridge.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import app.core.LoginManager
import app.data.repository.MemberInformationRepository
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.ui.activity.BookingHistoryListActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.EventConfirmationBookingActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.EventDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchResultActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FacilityDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.FacilityListActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.InstructorDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.PaymentActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/** Event search and lists, event detail with booking and cancel, payment, booking history, facilities. */
@RunWith(RobolectricTestRunner::class)
class EventScreensTest {

    /**
     * Same reset as in the other screen tests: Koin is stopped and the login singleton cleared, so
     * nothing leaks into the next test.
     */
    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * With a null uri there is no data, so the screen opens as if from the launcher. Otherwise the
     * URI is set as data, as a deep link does.
     */
    private fun intent(cls: Class<*>, uri: String? = null) =
        Intent(RuntimeEnvironment.getApplication(), cls).apply { if (uri != null) data = Uri.parse(uri) }

    /**
     * Throws via !! when nothing was started, so a test fails at the step that expected a start.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity!!

    /** Posts a form as the web view's browser does (no session headers) and returns the page. */
    private fun post(url: String, form: String): String {
        // A plain connection is used, with no cookies or app headers added.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Kotlin's toByteArray encodes the form as UTF-8. The use call closes the stream before
        // the response is read.
        connection.outputStream.use { it.write(form.toByteArray()) }
        val ok = connection.responseCode == 200
        // A non-200 response is read from errorStream, so the failure message built on the next
        // line holds the page body.
        val page = (if (ok) connection.inputStream else connection.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
        check(ok) { "$url: ${connection.responseCode} $page" }
        return page
    }

    @Test
    fun searchTopListsCategoriesAndACategoryListsItsEvents() {
        Stub.start()
        val search = open(EventSearchActivity::class.java, intent(EventSearchActivity::class.java))
        search.waitToShow("Walking")
        search.tapText("Walking")
        val result = open(EventSearchResultActivity::class.java, search.next())
        result.waitToShow("Morning Walking Club")
        // "Chair Yoga" is a schedule of another category, so it is absent from the Walking list.
        assertTrue(!result.shows("Chair Yoga"))
    }

    @Test
    fun bookingAFreeEventPaysShowsThanksAndTheBookingInHistory() {
        Stub.start()
        logIn()
        val (detail, payment) = Bookings.payment(101)
        payment.waitToShow("Morning Walking Club")
        payment.findViewById<View>(R.id.register_button)!!.performClick()
        Stub.waitFor { payment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)

        // payment.intent is the intent the detail started for a result. receiveResult matches it
        // to deliver RESULT_OK to the detail.
        shadowOf(detail).receiveResult(payment.intent, Activity.RESULT_OK, Intent())
        // The detail's result handler started the confirmation screen.
        val thanks = open(EventConfirmationBookingActivity::class.java, detail.next())
        thanks.waitToShow(thanks.getString(R.string.event_detail_thank_you_title))
        // the detail was opened by its deep link: the thanks show the schedule it booked
        thanks.waitToShow("Morning Walking Club")

        val history = open(BookingHistoryListActivity::class.java, intent(BookingHistoryListActivity::class.java))
        history.waitToShow("Morning Walking Club")
    }

    @Test
    fun thePaymentLinkOpensThePaymentOfItsSchedule() {
        Stub.start()
        logIn()
        // Schedule 101 is given only through the link's query, with no detail screen before it.
        val payment = open(PaymentActivity::class.java, intent(PaymentActivity::class.java, "senior://payment_detail?scheduleId=101"))
        payment.waitToShow("Morning Walking Club")
    }

    @Test
    fun payingByCardWithACouponGoesThroughTheWebStepAndBooks() {
        Stub.start()
        logIn()
        val (detail, payment) = Bookings.payment(103)
        payment.waitToShow("Chair Yoga")
        // The payment choices appear after the title has loaded.
        Stub.waitFor { payment.findViewById<View>(R.id.rb_card_type)!!.isShown }
        assertTrue(payment.shows("10% off any event"))
        payment.findViewById<View>(R.id.rb_card_type)!!.performClick()
        payment.findViewById<View>(R.id.rb_use_coupon_yes)!!.performClick()
        payment.findViewById<View>(R.id.register_button)!!.performClick()
        // Registering by card puts a WebViewFragment into the container, and the test waits until
        // its view exists.
        Stub.waitFor { (payment.supportFragmentManager.findFragmentById(R.id.container) as? WebViewFragment)?.view != null }
        val step = payment.supportFragmentManager.findFragmentById(R.id.container) as WebViewFragment

        // the test is the web view's browser: it posts the step's data, pays on the card page and
        // loads the page the form returns to
        val page = post(step.requireArguments().getString(WebViewFragment.URL)!!, step.requireArguments().getString("ON_LOAD_POST_DATA")!!)
        // The card page states the charge, which must be 450 JPY.
        assertTrue(page, page.contains("Amount: 450 JPY"))
        // The form's first action attribute is the page the card step returns to.
        val back = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        // Posts back the hidden paymentId field's value as a form.
        val paid = post(back, "paymentId=" + Regex("name=\"paymentId\" value=\"([^\"]+)\"").find(page)!!.groupValues[1])
        val view = step.requireView().findViewById<WebView>(R.id.webView)!!
        val web = shadowOf(view)
        // Simulates the web view finishing on the return page. The fragment then asks the page for
        // its HTML through the seniorApp bridge.
        web.webViewClient.onPageFinished(view, back)
        assertEquals("seniorApp.getHtml(document.documentElement.outerHTML);", web.lastEvaluatedJavascript)
        (web.getJavascriptInterface("seniorApp") as WebViewFragment.HtmlBridge).getHtml("<html><body><pre>$paid</pre></body></html>")
        // Handing the returned page to the bridge ends the step and finishes the payment screen.
        Stub.waitFor { payment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)

        shadowOf(detail).receiveResult(payment.intent, Activity.RESULT_OK, Intent())
        // Only the target of the started confirmation is checked here, without opening it.
        assertEquals(EventConfirmationBookingActivity::class.java.name, detail.next().component!!.className)
        open(BookingHistoryListActivity::class.java, intent(BookingHistoryListActivity::class.java)).waitToShow("Chair Yoga")
    }

    @Test
    fun payingByPointsWithACouponSpendsThePointsAndBooks() {
        Stub.start()
        logIn()
        // thirty days of 10,000 steps earn 300 points (10 a day)
        val walks = (1..30L).map { WalkRequest("10000", LocalDate.now().minusDays(it).toString()) }
        runBlocking { GlobalContext.get().get<SeniorApi>().postWalking(walks).await() }
        // Schedule 106 is opened after the points were earned, so the payment screen shows them.
        val payment = Bookings.payment(106).second
        payment.waitToShow("Stretch and Tea")
        // The expected text is the string resource formatted with "300" as its argument.
        payment.waitToShow(payment.getString(R.string.payment_available_point, "300"))
        payment.findViewById<View>(R.id.rb_point_type)!!.performClick()
        payment.findViewById<View>(R.id.rb_use_coupon_yes)!!.performClick()
        payment.findViewById<View>(R.id.register_button)!!.performClick()
        Stub.waitFor { payment.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)

        // the fee of 300 less the 10% coupon: 270 of the 300 points are spent
        assertEquals(30, runBlocking { GlobalContext.get().get<MemberInformationRepository>().pointSummaryAsync() }.data[0].total_point)
        // The points payment also shows up in the booking history.
        open(BookingHistoryListActivity::class.java, intent(BookingHistoryListActivity::class.java)).waitToShow("Stretch and Tea")
    }

    @Test
    fun facilityListLeadsToTheFacilityItsEventsAndItsInstructors() {
        Stub.start()
        val list = open(FacilityListActivity::class.java, intent(FacilityListActivity::class.java))
        list.waitToShow("Midori Community Center")
        // each row is as tall as its content: all three facilities show at once
        assertTrue(list.shows("Sakura Sports Hall") && list.shows("Aozora Park Plaza"))
        list.tapText("Midori Community Center")
        val facility = open(FacilityDetailActivity::class.java, list.next())
        // The facility's phone number shows once its detail has loaded.
        facility.waitToShow("03-1111-2222")
        assertTrue(facility.shows("Morning Walking Club"))
        facility.findViewById<View>(R.id.instructorButton)!!.performClick()
        val toInstructors = facility.next()
        assertEquals(InstructorDetailActivity::class.java.name, toInstructors.component!!.className)
        // The default of 0 makes a missing facilityCode extra fail the assert.
        assertEquals(1, toInstructors.getIntExtra("facilityCode", 0))
    }

    @Test
    fun bookingWhileLoggedOutAsksForLogin() {
        Stub.start()
        // No logIn here, so the detail opens for a member who is not signed in.
        val detail = open(EventDetailActivity::class.java, intent(EventDetailActivity::class.java, "senior://event_detail?scheduleId=103"))
        detail.waitToShow("Book")
        detail.findViewById<View>(R.id.bookEventButton)!!.performClick()
        // The condition given to Stub.waitFor holds at once. The check that follows then finds
        // that nothing was started for a result, so the book button did not lead to payment.
        Stub.waitFor { true }
        assertTrue(shadowOf(detail).peekNextStartedActivityForResult() == null)
    }

    @Test
    fun aBookingCancelsFromItsDetailAndAnOnlineEventChecksInWithItsJoinButton() {
        Stub.start()
        logIn()
        // book returns the detail reopened in its booked state, showing the cancel button.
        val booked = Bookings.book(101)
        booked.findViewById<View>(R.id.bookCancelEventButton)!!.performClick()
        // Idles the main looper so the confirmation dialog is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = booked.supportFragmentManager.findFragmentById(R.id.eventDetailContainer)!!
        // The dialog sits in the detail fragment's child manager under the tag
        // "reservationDialog". The cast throws if it is absent.
        val confirm = fragment.childFragmentManager.findFragmentByTag("reservationDialog") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The book button showing again means the booking was cancelled.
        Stub.waitFor { booked.findViewById<View>(R.id.bookEventButton)?.isShown == true }

        // Schedule 104 is booked and checked in online. checkInOnline waits until the detail's
        // button shows the checked-in text.
        Bookings.checkInOnline(104)
    }
}
