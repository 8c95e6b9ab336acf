/*
 * Parses sample server JSON with the app's Moshi instance into the response types, writes it back,
 * and checks both the values read and the errors raised for missing or null required fields.
 * roundTrip runs parse, write, parse and write again, and asserts that the two outputs match.
 * rejects asserts an exception of the given type whose message names the missing field; the type
 * differs from one response class to another, matching what each adapter throws. The fixtures
 * meta, organizer, facility, event and couponChild nest inside one another, so a change to one
 * shape reaches every test that embeds it. The request types are only written, never parsed, and
 * are checked against exact JSON strings.
 */
package jp.co.valvilio.rakukatsu.app.data

import app.deeplink.UpdateLevel
import app.di.definitions.provideMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import jp.co.valvilio.rakukatsu.app.data.api.request.WalkRequest
import jp.co.valvilio.rakukatsu.app.data.api.request.WeightRequest
import jp.co.valvilio.rakukatsu.app.data.api.response.AppConfigResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild
import jp.co.valvilio.rakukatsu.app.data.api.response.InitContentsResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.MyBookingListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationDataResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PointsHistoryResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeDetailResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.ResultResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.UnreadNotificationsResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.UserResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.WeightDetailResponse
import jp.co.valvilio.rakukatsu.app.data.dto.Booking
import jp.co.valvilio.rakukatsu.app.data.dto.EventData
import jp.co.valvilio.rakukatsu.app.data.dto.EventInfo
import jp.co.valvilio.rakukatsu.app.data.dto.EventList
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import jp.co.valvilio.rakukatsu.app.data.dto.TotalPointData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Server JSON of each API family through the app's Moshi (provideMoshi, as Koin's networkModule
 * builds it) into the app's types and back, and the rules the adapters enforce.
 */
class AppMoshiTest {
    private val moshi = provideMoshi()
    /**
     * Date fields are compared with this formatter's parse, which uses the JVM's default time
     * zone.
     */
    private val ts = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)

    /** Parses, writes and parses again; the second writing must equal the first. */
    private fun <T> roundTrip(type: Class<T>, json: String): T {
        val adapter = moshi.adapter(type)
        val value = adapter.fromJson(json)!!
        val written = adapter.toJson(value)
        // The two written strings are compared rather than the values, so types without value
        // equality still work; a required field that is dropped on writing fails at the second
        // fromJson.
        assertEquals(written, adapter.toJson(adapter.fromJson(written)!!))
        return value
    }

    private fun <T> rejects(exception: Class<out Throwable>, type: Class<T>, json: String, field: String) {
        // assertThrows also accepts a subclass of the given exception.
        val e = assertThrows(exception) { moshi.adapter(type).fromJson(json) }
        // The field name only has to appear somewhere in the message; a null message fails here
        // with a NullPointerException.
        assertTrue(e.message, e.message!!.contains(field))
    }

    /**
     * A one-page pagination block, embedded wherever a list response requires meta.
     */
    private val meta = """{"current_page":1,"from":1,"last_page":1,"per_page":20,"to":1,"total":1}"""
    private val organizer = """{"point_payment_disabled":false,"card_payment_disabled":true,"local_payment_disabled":false,"city":"Minato"}"""
    private val facility = """{"id":3,"facility_name":"Minato Gym","organizer":$organizer}"""
    /**
     * The remain_booking_time parts are all different, so an assertion on one part cannot pass by
     * reading another.
     */
    private val event = """{"id":11,"organizer_facility":$facility,"event_id":7,"title":"Morning yoga","fee":500,
        "representative_tel":"03-0000-0000","description":"Stretching","instructors":[{"role":"lead","instructor_name":"Sato"}],
        "event_start_date":"2024-05-01 10:00:00","event_end_date":"2024-05-01 11:00:00","grant_point":10,
        "remain_booking_time":{"month":0,"day":1,"hour":2,"minute":3,"second":4},"capacity_over":false}"""
    /**
     * discount_rate, limit_use and deadline_day are null, so the round trip also covers nullable
     * fields written as null.
     */
    private val couponChild = """{"id":3,"coupon_name":"100 yen off","description":"d","notes":"n","image_url":"https://img/c.png",
        "discount_rate":null,"limit_use":null,"limit_use_user":1,"min_amount":1000,"coupon_start_date":"2024-04-01 00:00:00",
        "coupon_end_date":"2024-06-30 23:59:59","deadline_start_date":"2024-04-01 00:00:00","deadline_end_date":"2024-06-30 23:59:59","deadline_day":null}"""

    @Test
    fun events() {
        // In the list form, organizer_facility carries only facility_name, unlike the full
        // facility used by the detail form.
        val list = roundTrip(EventList::class.java, """{"data":[{"id":11,"event_id":7,"sort_number":1,"title":"Morning yoga","fee":500,
            "event_end_date":"2024-05-01 11:00:00","organizer_facility":{"facility_name":"Minato Gym"}}],"meta":$meta}""")
        assertEquals("Morning yoga", list.data.single().title)
        val detail = roundTrip(EventInfo::class.java, """{"data":$event}""")
        assertEquals(4, detail.data.remain_booking_time.second)
        assertEquals("Sato", detail.data.instructors.single().instructorName)
        // Kotshi's EventData adapter names the missing required fields in a NullPointerException.
        rejects(NullPointerException::class.java, EventData::class.java, event.replace("\"title\":\"Morning yoga\",", ""), "title")
        // An empty data list is accepted; only the missing meta is rejected.
        rejects(JsonDataException::class.java, EventList::class.java, """{"data":[]}""", "meta")
    }

    @Test
    fun facilities() {
        val f = roundTrip(FacilityData::class.java, facility)
        assertEquals(true, f.organizer.card_payment_disabled)
        assertEquals("Minato", f.organizer.city)
        rejects(JsonDataException::class.java, FacilityData::class.java, """{"id":3,"facility_name":"Minato Gym"}""", "organizer")
        // organizer is present, but one of its payment flags is missing, which shows the nested
        // object is checked as well.
        rejects(JsonDataException::class.java, FacilityData::class.java, facility.replace(",\"local_payment_disabled\":false", ""), "local_payment_disabled")
    }

    @Test
    fun bookings() {
        val list = roundTrip(MyBookingListResponse::class.java,
            """{"data":[{"id":5,"fee":500,"book_status":"booked","schedule":$event}],"meta":$meta}""")
        assertEquals(7, list.data.single().schedule.event_id)
        // A booking without its schedule is rejected while the list is being read.
        rejects(JsonDataException::class.java, MyBookingListResponse::class.java, """{"data":[{"id":5,"fee":500}],"meta":$meta}""", "schedule")
        // Read on its own, a Booking with only an id fails on fee.
        rejects(NullPointerException::class.java, Booking::class.java, """{"id":5}""", "fee")
    }

    @Test
    fun coupons() {
        val coupon = """{"id":1,"user_id":2,"coupon_id":3,"got_at":"2024-04-02 09:30:00","deadline_start":"2024-04-01 00:00:00",
            "deadline_end":"2024-06-30 23:59:59","count_use":0,"coupon":$couponChild}"""
        val list = roundTrip(CouponListResponse::class.java, """{"available":[$coupon],"end":[]}""")
        // got_at is read into a Date, which must equal the same text parsed by ts.
        assertEquals(ts.parse("2024-04-02 09:30:00"), list.available.single().got_at)
        assertEquals("100 yen off", list.available.single().coupon.coupon_name)
        rejects(NullPointerException::class.java, CouponResponseChild::class.java,
            couponChild.replace("\"min_amount\":1000,", ""), "min_amount")
    }

    @Test
    fun points() {
        // total is read from the JSON, not summed; the fixture's parts happen to add up to 31.
        assertEquals(31, roundTrip(TotalPointData::class.java, """{"walking":10,"booking":20,"campaign":0,"weight":1,"total":31}""").total)
        val history = roundTrip(PointsHistoryResponse::class.java, """{"review_dialog_flag":false,"total_grant_point":12,
            "details":[{"date":"2024-05-01 00:00:00","achievemented_at":"2024-05-01","check_in_facilities":[]}]}""")
        assertEquals(ts.parse("2024-05-01 00:00:00"), history.details.single().date)
        // An explicit null for details is rejected as firmly as a missing field would be.
        rejects(JsonDataException::class.java, PointsHistoryResponse::class.java,
            """{"review_dialog_flag":false,"total_grant_point":12,"details":null}""", "details")
    }

    @Test
    fun notices() {
        val notice = """{"id":"1","title":"Maintenance","description":"d","is_new":true,"icon_image_url":null,
            "delivery_start_date":"2024-05-01 09:00:00","deeplink":null}"""
        val page = roundTrip(NotificationResponse::class.java, """{"data":[$notice],"meta":$meta}""")
        // The JSON key is_new is read into isNew.
        assertEquals(true, page.data.single().isNew)
        assertEquals(2, roundTrip(UnreadNotificationsResponse::class.java, """{"unread":2}""").unread)
        // An absent data keeps its default, an empty list; meta is required.
        assertEquals(0, moshi.adapter(NotificationResponse::class.java).fromJson("""{"meta":$meta}""")!!.data.size)
        rejects(JsonDataException::class.java, NotificationResponse::class.java, """{"data":[]}""", "meta")
        // With a valid notice minus its title, the failure names title.
        rejects(NullPointerException::class.java, NotificationDataResponse::class.java, notice.replace("\"title\":\"Maintenance\",", ""), "title")
    }

    @Test
    fun stampRallies() {
        val rally = roundTrip(BelveTixResponse::class.java, """{"id":4,"name":"Spring rally","rally_type":"booking","max_stamp":5,
            "start_date":"2024-04-01","end_date":"2024-06-30","grant_point":50}""")
        assertEquals("booking", rally.rally_type)
        // With only id and start_date present, end_date is the field the message must name.
        rejects(JsonDataException::class.java, BelveTixResponse::class.java, """{"id":4,"start_date":"2024-04-01"}""", "end_date")
    }

    @Test
    fun user() {
        val user = roundTrip(UserResponse::class.java, """{"id":"1","name":"Yamada Taro","email":"taro@example.jp","birthday":"1950-01-01","senior_id":"S0001"}""")
        assertEquals("S0001", user.senior_id)
    }

    @Test
    fun walking() {
        // Types.newParameterizedType builds the List<WalkRequest> type that erasure hides from a
        // plain class literal.
        val walks = moshi.adapter<List<WalkRequest>>(Types.newParameterizedType(List::class.java, WalkRequest::class.java))
        // The request writes both values as strings, under the keys step_cnt and walking_on.
        assertEquals("""[{"step_cnt":"1234","walking_on":"2024-05-01"}]""", walks.toJson(listOf(WalkRequest("1234", "2024-05-01"))))
        assertEquals("OK", roundTrip(ResultResponse::class.java, """{"result":"OK"}""").result)
        // An empty object lacks result and is rejected.
        rejects(JsonDataException::class.java, ResultResponse::class.java, "{}", "result")
    }

    @Test
    fun weight() {
        val weights = moshi.adapter<List<WeightRequest>>(Types.newParameterizedType(List::class.java, WeightRequest::class.java))
        // Here body_weight is written as a string, while the response below reads it as a number.
        assertEquals("""[{"body_weight":"61.5","weight_on":"2024-05-01"}]""", weights.toJson(listOf(WeightRequest("61.5", "2024-05-01"))))
        val w = roundTrip(WeightDetailResponse::class.java, """{"id":1,"user_id":2,"body_weight":61.5,"editable_flag":true,"measured_at":"2024-05-01 07:00:00"}""")
        assertEquals(61.5, w.body_weight, 0.0)
        // A null body_weight is rejected, even though editable_flag may be absent.
        rejects(JsonDataException::class.java, WeightDetailResponse::class.java,
            """{"id":1,"user_id":2,"body_weight":null,"measured_at":"2024-05-01 07:00:00"}""", "body_weight")
    }

    @Test
    fun healthRecords() {
        val bp = roundTrip(BloodPressureDetailResponse::class.java,
            """{"id":1,"user_id":2,"systolic":120,"diastolic":80,"editable_flag":null,"measured_at":"2024-05-01 07:00:00"}""")
        assertEquals(80, bp.diastolic)
        rejects(JsonDataException::class.java, BloodPressureDetailResponse::class.java,
            """{"id":1,"user_id":2,"systolic":120,"measured_at":"2024-05-01 07:00:00"}""", "diastolic")
    }

    @Test
    fun sleepRecordWithoutEditableFlag() {
        val sleep = roundTrip(SleepTimeDetailResponse::class.java,
            """{"id":1,"user_id":2,"sleep_in_time":"23:00","wake_up_time":"06:30","editable_flag":null,"sleeping_time":"07:30"}""")
        // The null editable_flag stays null after the round trip.
        assertEquals(null, sleep.editable_flag)
    }

    @Test
    fun appConfig() {
        // The isMentenance keys are spelled as the type reads them.
        val config = roundTrip(AppConfigResponse::class.java, """{"ios":{"forceUpdate":[],"isMentenance":false},
            "android":{"forceUpdate":[{"version":"2.0.0","type":"OPTIONAL","message":"Please update","appId":null}],"isMentenance":true}}""")
        assertEquals(UpdateLevel.OPTIONAL, config.android.forceUpdate.single()!!.type)
        assertEquals(true, config.android.isMentenance)
        // An update type the app does not know is read as FORCE.
        val unknown = moshi.adapter(AppConfigResponse.OS.ForceUpdate::class.java).fromJson("""{"version":"2.0.0","type":"LATER","message":"m"}""")
        assertEquals(UpdateLevel.FORCE, unknown!!.type)
        // Without isMentenance the OS block fails with a NullPointerException naming it.
        rejects(NullPointerException::class.java, AppConfigResponse.OS::class.java, """{"forceUpdate":[]}""", "isMentenance")
    }

    @Test
    fun initContents() {
        // views is a fragment of object members with no braces, spliced into the JSON below; its
        // gateway dates use the slash pattern, not ts.
        val views = """"menuView":{"menuCategories":[]},"searchTopView":{"adsBannerDiaporama":[]},"walkingMissionView":{},
            "stepListView":{},"myPage":{},"facilityView":{},
            "payment":{"gateway":{"startDate":"2024/05/01 01:00:00","endDate":"2024/05/01 03:00:00"}}"""
        val init = roundTrip(InitContentsResponse::class.java, """{"homeView":{"pandaRandomMessages":["Hello"]},$views}""")
        assertEquals(listOf("Hello"), init.homeView.pandaRandomMessages)
        assertEquals(SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN).parse("2024/05/01 03:00:00"), init.payment.gateway.endDate)
        // Wrapping only views in braces leaves out homeView, which is required.
        rejects(JsonDataException::class.java, InitContentsResponse::class.java, "{$views}", "homeView")
    }
}
