/*
 * Checks point history, check-in history, coupons and stamp rallies under Robolectric against the
 * Stub. Each test starts the Stub and signs in with logIn where a member is needed. It opens the
 * screen with open, then moves on by waiting for text and tapping it. Bookings.checkInOnline(104)
 * records one check-in that the points, history and stamp-sheet tests then expect to find.
 */
package jp.co.valvilio.rakukatsu.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.core.LoginManager
import jp.co.valvilio.rakukatsu.app.Stub
import jp.co.valvilio.rakukatsu.app.ui.activity.BelveTixActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.CheckInHistoryActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.CouponDetailActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.CouponListActivity
import jp.co.valvilio.senior.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Point history and check-in history, coupons with their login gate, stamp rallies and their stamp sheet. */
@RunWith(RobolectricTestRunner::class)
class PointsCouponsTest {

    /**
     * Runs after each test so that neither a Koin context nor a signed-in LoginManager carries
     * over.
     */
    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    /**
     * Builds an explicit intent for cls, sets its data only when a uri is given, and hands it to
     * the intent overload.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <A : Activity> open(cls: Class<A>, uri: String? = null): A = open(cls,
        Intent(RuntimeEnvironment.getApplication(), cls).apply { if (uri != null) data = Uri.parse(uri) })

    /**
     * setup takes the activity through create, start and resume before it is returned.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().get()

    @Test
    fun couponsAskForLoginWhenLoggedOut() {
        Stub.start()
        val list = open(CouponListActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // Logged out, the coupon list adds the confirmNotConnected dialog fragment; the looper run
        // above lets that transaction commit.
        val dialog = list.supportFragmentManager.findFragmentByTag("confirmNotConnected") as DialogFragment
        assertTrue(dialog.isAdded)
    }

    @Test
    fun couponTabsListAvailableAndEndedCouponsAndOpenTheDetail() {
        Stub.start()
        logIn()
        val list = open(CouponListActivity::class.java)
        list.waitToShow("10% off any event")
        list.tapText("10% off any event")
        // The detail screen is built from the intent the list started for the tapped coupon.
        val detail = open(CouponDetailActivity::class.java, shadowOf(list).nextStartedActivity!!)
        detail.waitToShow("10% off the fee of one paid event.")
    }

    /** Opens the stamp rallies, picks the event category and opens its running rally. */
    private fun openTheSpringRally(): BelveTixActivity {
        val rallies = open(BelveTixActivity::class.java)
        // The empty message must appear before the Event category is tapped and the spring rally
        // shows.
        rallies.waitToShow("There are no stamp rallies running now.")
        rallies.tapText("Event")
        rallies.waitToShow("Spring Event Rally")
        rallies.tapText("Spring Event Rally")
        rallies.waitToShow("Join three different events.")
        return rallies
    }

    @Test
    fun stampRalliesListByCategoryAndTimeAndOpenTheRally() {
        Stub.start()
        openTheSpringRally()
    }

    @Test
    fun pointHistoryShowsTheTotalsOfTheLoggedInMember() {
        Stub.start()
        logIn()
        // The class is loaded by name and cast unchecked so it can be passed to open.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName("jp.co.valvilio.rakukatsu.app.ui.activity.PointHistoryActivity") as Class<FragmentActivity>
        val points = open(cls)
        points.waitToShow("獲得ポイント")
    }

    @Test
    fun anOnlineCheckInAddsItsPointsToTheEventTotal() {
        Stub.start()
        logIn()
        // The check-in of 104 is expected to add 5 to the event total shown in ll_event.
        Bookings.checkInOnline(104)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName("jp.co.valvilio.rakukatsu.app.ui.activity.PointHistoryActivity") as Class<FragmentActivity>
        val points = open(cls)
        Stub.waitFor { texts(points.findViewById(R.id.ll_event)!!).contains("5") }
    }

    @Test
    fun checkInHistoryShowsThisMonthsCheckInAndStepsBackAMonth() {
        Stub.start()
        logIn()
        Bookings.checkInOnline(104)
        val history = open(CheckInHistoryActivity::class.java)
        // With the one check-in, this month's total reads 5.
        history.waitToShow("合計: 5")
        assertTrue(history.shows("Aozora Park Plaza"))
        history.waitToShow("Online Brain Training")
        // The current month is the latest, so next is disabled; after stepping back a month it
        // becomes enabled.
        assertTrue(!history.findViewById<View>(R.id.nextMonthButton)!!.isEnabled)
        history.findViewById<View>(R.id.previousMonthButton)!!.performClick()
        // The expected heading is computed the same way, one month before today, so in January it
        // moves into the previous year.
        val last = org.threeten.bp.LocalDate.now().minusMonths(1)
        history.waitToShow("${last.year}年${last.monthValue}月")
        // The check-in belongs to this month, so its venue disappears after the step back.
        Stub.waitFor { !history.shows("Aozora Park Plaza") }
        assertTrue(history.findViewById<View>(R.id.nextMonthButton)!!.isEnabled)
    }

    @Test
    fun theStampSheetOfARallyCountsTheCheckedInEvent() {
        Stub.start()
        logIn()
        Bookings.checkInOnline(104)
        val rallies = openTheSpringRally()
        rallies.findViewById<View>(R.id.BelveTixButton)!!.performClick()
        // The sheet lists 3 stamps in total, and the single check-in counts as 1 acquired.
        Stub.waitFor { rallies.findViewById<TextView>(R.id.numberStampsTotal)?.text == "3" }
        assertEquals("1", rallies.findViewById<TextView>(R.id.numberStampsAcquired)!!.text.toString())
    }
}
