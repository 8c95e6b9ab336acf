/*
 * Runs the main calls of each repository family against the stub server, through the app's own
 * Koin graph and Retrofit. setUp starts the stub and then creates App. tearDown stops Koin and
 * clears the login singleton, so every test builds a new graph. Calls that need a session use
 * Stub.logIn with a named user first. anAuthCallWithoutASessionEndsInNotConnected leaves out that
 * step.
 */
package jp.co.valvilio.rakukatsu.app

import app.core.LoginManager
import app.data.db.entity.DatedCount
import app.data.repository.AppConfigRepository
import app.data.repository.BelveTixRepository
import app.data.repository.CouponRepository
import app.data.repository.EventRepository
import app.data.repository.FacilityRepository
import app.data.repository.HealthRepository
import app.data.repository.MemberInformationRepository
import app.data.repository.MenuRepository
import app.data.repository.MenuCategoriesJob
import app.data.repository.MyBookingRepository
import app.data.repository.NotificationRepository
import app.data.repository.PointRepository
import app.data.repository.SeniorRepository
import app.data.repository.StartRepository
import app.data.repository.UserRepository
import app.data.repository.WeightRepository
import app.data.repository.fetchCoupon
import app.data.repository.fetchTotalPointsCoroutine
import app.deeplink.BookingStatus
import app.model.AppError
import app.model.DateHelper
import app.model.ErrorType
import app.preferences.UserPrefs
import app.ui.booking.BookingCategory
import jp.co.valvilio.rakukatsu.app.data.api.request.BloodPressureRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.UserSleepTimeRequest
import jp.co.valvilio.rakukatsu.app.data.dto.Weight
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Each repository family's main calls, through the app's Koin graph and Retrofit, against the stub server. */
@RunWith(RobolectricTestRunner::class)
// the JDK's TLS, as the stub server uses: Robolectric's Conscrypt breaks the JDK's TLS server in this JVM
class RepositoriesTest {

    /**
     * Takes the instance from the global Koin graph that the current App start built.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Subtracts n times 86,400,000 ms from DateHelper.today(), so daysAgo(1) is yesterday.
     */
    private fun daysAgo(n: Int): Date = Date(DateHelper.today().time - n * 86_400_000L)

    /**
     * Locale.US makes the formatted digits ASCII.
     */
    private fun text(date: Date, pattern: String) = SimpleDateFormat(pattern, Locale.US).format(date)

    @Before
    fun setUp() {
        // The stub server is started before the application is fetched.
        Stub.start()
        RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        stopKoin()
        LoginManager.instance = null
    }

    @Test
    fun eventsAreSearchedOldestFirstAndAGuestSeesNoBooking() = runBlocking {
        val events = get<EventRepository>()
        // Page 1 with no filters reports five events in total and returns them sorted by
        // event_start_date.
        val list = events.fetchEventSearch(1, null, null, 0)
        assertEquals(5, list.meta.total)
        assertEquals(list.data.sortedBy { it.event_start_date }, list.data)
        // With 2 as the last argument, the same search returns only events 103 and 106.
        assertEquals(listOf(103, 106), events.fetchEventSearch(1, null, null, 2).data.map { it.id })
        // without a session the booking check is skipped
        val detail = events.fetchEventDetail(103, false)
        assertEquals("Chair Yoga", detail.name)
        assertFalse(detail.isEventBooked)
        assertEquals(BookingStatus.NOBOOKING, detail.checkInStatus)
        // Three event categories are expected.
        assertEquals(3, events.fetchEvents()!!.eventCategories.size)
    }

    @Test
    fun facilitiesAreListedNearestFirstWithTheirUpcomingEvents() = runBlocking {
        val facilities = get<FacilityRepository>()
        // When a latitude and a longitude are given, facilities come nearest first (3, 2, 1). With
        // no longitude the order falls back to 1, 2, 3.
        val near = facilities.fetchFacilityList(1, 34.70, 135.50)
        assertEquals(listOf(3, 2, 1), near.data.map { it.id })
        assertEquals(listOf(1, 2, 3), facilities.fetchFacilityList(1, 34.70, null).data.map { it.id })
        // Facility 2 lists event 103 as its only upcoming schedule.
        assertEquals(listOf(103), facilities.fetchFacilityDetail(2).upcoming_schedules!!.map { it.id })
    }

    @Test
    fun aBookingWithACouponIsListedThenCancelled() = runBlocking {
        // "booker" has exactly one available coupon, and the booking uses it.
        Stub.logIn("booker")
        val member = get<MemberInformationRepository>().fetchUserInfo()
        val coupon = get<CouponRepository>().fetchCoupon().available.single()
        val bookings = get<SeniorRepository>()
        val id = bookings.postBooking(member, 103, "local", listOf(coupon.id)).id!!
        val detail = get<EventRepository>().fetchEventDetail(103, true)
        assertTrue(detail.isEventBooked)
        // After booking, the event detail fetched with true reports this booking's id.
        assertEquals(id, detail.bookingId)
        val mine = get<MyBookingRepository>()
        val booked = mine.fetchMyBookingList(1, BookingCategory.Upcoming).data.single()
        assertEquals(103, booked.scheduleId)
        // The coupon's 50 shows up as the discount, and the total comes out at 450.
        assertEquals(50, booked.couponDiscount)
        assertEquals(450, booked.totalPrice)
        // After cancelling, the booking disappears from Upcoming and appears under Canceled.
        bookings.cancelBooking(id)
        assertTrue(mine.fetchMyBookingList(1, BookingCategory.Upcoming).data.isEmpty())
        assertEquals(103, mine.fetchMyBookingList(1, BookingCategory.Canceled).data.single().scheduleId)
    }

    @Test
    fun couponsAreSplitIntoAvailableAndEnded() = runBlocking {
        Stub.logIn("coupons")
        val coupons = get<CouponRepository>()
        val list = coupons.fetchCoupon()
        // Coupons are split by state: coupon 1 is available and coupon 2 has ended.
        assertEquals(listOf(1), list.available.map { it.coupon_id })
        assertEquals(listOf(2), list.end.map { it.coupon_id })
        // The detail fetched by the list item's id equals that list item.
        assertEquals(list.available[0], coupons.fetchCouponDetail(list.available[0].id))
    }

    @Test
    fun noticesAreCountedListedAndReadOneByOne() = runBlocking {
        Stub.logIn("reader")
        val notices = get<NotificationRepository>()
        notices.fetchUnreadCount()
        // unreadCount is filled asynchronously, so the test polls with waitFor and does not read
        // the value right away.
        Stub.waitFor { notices.unreadCount.value == 3 }
        val normal = notices.fetchNotificationList("normal", 1)
        // Normal notices come newest first, 3 then 1, and one deal notice is counted beside them.
        assertEquals(listOf(3, 1), normal.data.map { it.id })
        assertEquals(1, normal.deal_notices_count)
        assertEquals(listOf(1), notices.fetchImportantNotifications().data.map { it.id })
        // The first read of notice 1 reports decrease_count_flag true and the second reports
        // false, so each notice lowers the count only once. After that the unread count drops from
        // 3 to 2.
        assertTrue(notices.fetchNotificationDetail(1, "normal").decrease_count_flag)
        assertFalse(notices.fetchNotificationDetail(1, "normal").decrease_count_flag)
        notices.fetchUnreadCount()
        Stub.waitFor { notices.unreadCount.value == 2 }
    }

    @Test
    fun aStampRallyAndItsSheetAreRead() = runBlocking {
        Stub.logIn("rally")
        val rallies = get<BelveTixRepository>()
        // The rally detail and its stamp sheet agree: three stamps at most, none stamped yet.
        val rally = rallies.fetchBelveTixDetail(1)
        assertEquals("Spring Event Rally", rally.name)
        assertEquals(3, rally.max_stamp)
        val sheet = rallies.fetchStampRallies(1)
        assertEquals(3, sheet.stamp_meta.total)
        assertEquals(0, sheet.stamp_meta.stamped)
    }

    @Test
    fun theMemberProfileIsRegisteredAsTheUser() = runBlocking {
        // hanako's sign-in account holds every field the profile needs
        Stub.logIn(Stub.adminJson("token", """{"username":"hanako"}""").getString("access_token"))
        val users = get<UserRepository>()
        // Before putUser the user data check fails. After the fetched info is put back, the check
        // passes and the user exists.
        assertFalse(users.checkUserData().result)
        users.putUser(users.fetchUserInfo())
        assertTrue(users.checkUserData().result)
        assertTrue(users.fetchExistUser().id != null)
        // A newly registered member starts with zero points.
        assertEquals(0, get<MemberInformationRepository>().pointSummaryAsync().data.single().total_point)
    }

    @Test
    fun walkingIsUploadedAndEarnsPointsOncePerDay() = runBlocking {
        Stub.logIn("walker")
        val health = get<HealthRepository>()
        // First upload: yesterday with 4500 steps and two days ago with 12000. The second upload
        // sends yesterday again with 5200, and the total walking points must come out at 15.
        health.postWalkingData(listOf(DatedCount(daysAgo(1), 4500), DatedCount(daysAgo(2), 12000)))
        health.postWalkingData(listOf(DatedCount(daysAgo(1), 5200)))
        assertEquals(15, get<PointRepository>().fetchTotalPointsCoroutine().walking)
    }

    @Test
    fun aWeightIsUploadedAndEarnsAPoint() = runBlocking {
        Stub.logIn("weigher")
        // Today's weight upload returns "OK" and adds one weight point.
        assertEquals("OK", get<WeightRepository>().postWeights(listOf(Weight(daysAgo(0), "61.5"))).result)
        assertEquals(1, get<PointRepository>().fetchTotalPointsCoroutine().weight)
    }

    @Test
    fun healthRecordsAreSavedListedUpdatedAndDeleted() = runBlocking {
        Stub.logIn("health")
        val health = get<HealthRepository>()
        val today = text(daysAgo(0), "yyyy-MM-dd")
        // Readings of 130/85 and 120/75 on the same day give a day average of "125/80":
        // (130+120)/2 and (85+75)/2.
        val id = health.saveBloodPressure(null, BloodPressureRequest(130, 85, "$today 07:00:00")).id
        health.saveBloodPressure(null, BloodPressureRequest(120, 75, "$today 19:00:00"))
        assertEquals("125/80", health.fetchBloodPressureList("day", today).average)
        // Saving with the id updates the 07:00 reading in place, so its systolic value becomes
        // 140.
        health.saveBloodPressure(id, BloodPressureRequest(140, 95, "$today 07:00:00"))
        assertEquals(140, health.fetchBloodPressureDetail(id).systolic)
        assertTrue(health.deleteBloodPressure(id).result)
        // After the delete, the week list holds only the 19:00 reading.
        assertEquals(1, health.fetchBloodPressureList("week", today).data!!.size)
        health.postHealthMark("60.0", "7:00")
        val yesterday = text(daysAgo(1), "yyyy-MM-dd")
        // Sleep from 23:00 yesterday to 06:30 today is 7 hours 30 minutes, read back as "7:30".
        assertEquals(true, health.saveSleepTime(null, UserSleepTimeRequest("$yesterday 23:00:00", "$today 06:30:00")).achieved_flag)
        assertEquals("7:30", health.fetchSleepTimeDay(today).sleeping_time)
    }

    @Test
    fun theAppConfigCarriesMaintenance() = runBlocking {
        // The admin call sets maintenance for android only. The ios entry stays false, read
        // through isMentenance as it is spelled.
        Stub.admin("app-config", """{"platform":"android","isMaintenance":true,"message":"Back at noon","forceUpdate":[]}""")
        val config = get<AppConfigRepository>().fetchAppConfig()
        assertTrue(config.android.isMentenance)
        assertFalse(config.ios.isMentenance)
    }

    @Test
    fun initContentsComeFromTheUsersGroupOnceEntered() = runBlocking {
        val start = get<StartRepository>()
        // Before the user enters a group, the home view carries the default message.
        assertEquals("Let's walk today!", start.loadHomeView().pandaFixMessage)
        val prefs = get<UserPrefs>()
        prefs.groupEntryStatus = "entered"
        prefs.groupType = "unknown-group"
        // the group's own file is asked for: the stub has none by that name
        val failure = runCatching { MenuCategoriesJob(get<MenuRepository>())() }.exceptionOrNull()
        // The failure reaches the test as Retrofit's HttpException with code 404.
        assertEquals(404, (failure as retrofit2.HttpException).code())
        prefs.groupType = "moe2021"
        // The "moe2021" group's file holds three menu categories.
        assertEquals(3, MenuCategoriesJob(get<MenuRepository>())().menuCategories.size)
    }

    @Test
    fun staticDocumentsAreReadAndTheGpsAgreementIsKept() = runBlocking {
        assertEquals("support@senior.example", get<UserRepository>().fetchInquiryMailTemplate()!!.email)
        val start = get<StartRepository>()
        val agreement = start.fetchGpsAgreementContent()!!
        assertTrue(agreement.startsWith("Your location"))
        // The fetched agreement text is also stored in the GPS preferences under
        // AGREEMENT_CONTENT.
        assertEquals(agreement, start.gpsPreference.prefs.getString("AGREEMENT_CONTENT", null))
    }

    @Test
    fun theStartDataCarriesTheUsersPointsAndGroup() = runBlocking {
        Stub.logIn("starter")
        val data = get<StartRepository>().fetchStartData()
        assertEquals(0, data.point)
        assertEquals("moe2021", data.grouping_name)
    }

    @Test
    fun anAuthCallWithoutASessionEndsInNotConnected() = runBlocking {
        // No logIn happens in this test, so the coupon call fails with an AppError of type
        // NOT_CONNECTED.
        val failure = runCatching { get<CouponRepository>().fetchCoupon() }.exceptionOrNull()
        assertEquals(ErrorType.NOT_CONNECTED, (failure as AppError).type)
        // the unread count is not even asked for without a session
        val notices = get<NotificationRepository>()
        notices.fetchUnreadCount()
        // unreadCount stays null because no value was ever posted.
        assertNull(notices.unreadCount.value)
    }
}
