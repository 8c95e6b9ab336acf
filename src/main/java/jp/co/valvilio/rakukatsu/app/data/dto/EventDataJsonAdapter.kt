/*
 * Converts an event object between its snake_case JSON form and the EventData model using the
 * Moshi streaming API. Sub-adapters are fetched from the Moshi instance once, at construction, and
 * shared by both directions. fromJson matches each key against a fixed option table and routes the
 * value to the sub-adapter for that slot, holding results in nullable locals. Only after the whole
 * object is read does it check that every required value arrived. toJson writes the same keys in
 * the same table order, so output from toJson can be read back by fromJson.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild
import jp.co.valvilio.rakukatsu.app.data.api.response.UserPlanResponse

/**
 * Each sub-adapter below is resolved once per adapter instance, so building this class costs a set
 * of Moshi lookups but each fromJson or toJson call makes none.
 */
class EventDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventData>() {
    /**
     * selectName returns the position of a key in this list, and the when branches in fromJson
     * rely on that position. For example "title" is index 7 and "fee" is index 11. Inserting,
     * removing or reordering a name here shifts every later index, so the matching branch numbers
     * must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "uuid", "organizer_facility", "event_id", "sort_number",
        "event_type", "online_event_type",
        "title", "image_url", "images", "representative_name", "fee", "representative_tel",
        "representative_email", "description", "subscription_event_type",
        "mst_user_plan",
        "smart_covered_flag", "is_subscription_fee", "user_plan",
        "online_url", "online_description", "main_facility_id",
        "instructors", "cancelable_flag",
        "event_start_date", "event_end_date", "capacity", "grant_point", "remain_booking_time",
        "capacity_over", "coupon_available_flag", "other_event_schedule", "coupons",
        "booking_coupons", "booking",
        "likes", "like",
        "booked_count", "friend_booked", "like_active", "event_period_end_flag",
        "booking_step_skip", "event_related_campaign_flag", "event_related_campaigns"
    )
    /**
     * The shared non-null Int adapter reads id, event_id, fee and grant_point. Because it is keyed
     * to Kotlin's primitive Int class, its result is still null-checked by each caller before the
     * value is kept.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Reads the required text fields uuid, title, description, event_start_date and
     * event_end_date. The trailing name argument only labels this lookup and does not restrict
     * which fields use the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")
    /**
     * The organizer facility is a required nested object. A null result is rejected in fromJson
     * rather than stored.
     */
    private val facilityDataAdapter: JsonAdapter<FacilityData> = moshi.adapter(FacilityData::class.java, emptySet(),
        "organizer_facility")
    /**
     * Boxed Int type, so a JSON null is accepted and kept as null. It serves sort_number,
     * main_facility_id, capacity, likes, booked_count and friend_booked.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "sort_number")
    /**
     * Shared by every optional text field. For these fields an explicit JSON null and an absent
     * key both leave the property null, and the two cases cannot be told apart afterwards.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "event_type")
    /**
     * Reads the images array element by element through whatever adapter Moshi holds for Image. A
     * null array is kept as null, not turned into an empty list.
     */
    private val nullableListOfImageAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
            "images")
    private val nullablePartnerSubscriptionUserPlanAdapter: JsonAdapter<PartnerSubscriptionUserPlan?> = moshi.adapter(PartnerSubscriptionUserPlan::class.java, emptySet(),
        "mst_user_plan")
    /**
     * Boxed Boolean adapter for the optional flags, so a flag that is missing stays null instead
     * of defaulting to false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "smart_covered_flag")
    private val nullableListOfUserPlanResponseAdapter: JsonAdapter<List<UserPlanResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserPlanResponse::class.java), emptySet(),
            "user_plan")
    /**
     * Unlike the other list adapters, its result is treated as required. A null instructors value
     * throws instead of being stored, but an empty array is accepted.
     */
    private val listOfInstructorsAdapter: JsonAdapter<List<Instructors>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Instructors::class.java), emptySet(),
            "instructors")
    /**
     * Boolean adapter for the required flags cancelable_flag and capacity_over. Each use in
     * fromJson still checks for null before the value is kept.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "cancelable_flag")
    /**
     * The remaining-booking-time object is required, and a null result is rejected in fromJson.
     */
    private val remain_booking_timeAdapter: JsonAdapter<Remain_booking_time> = moshi.adapter(Remain_booking_time::class.java, emptySet(),
            "remain_booking_time")
    private val nullableListOfOtherEventScheduleAdapter: JsonAdapter<List<OtherEventSchedule>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OtherEventSchedule::class.java),
            emptySet(), "other_event_schedule")
    private val nullableListOfCouponResponseChildAdapter: JsonAdapter<List<CouponResponseChild>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CouponResponseChild::class.java),
            emptySet(), "coupons")
    private val nullableListOfBookingCouponAdapter: JsonAdapter<List<BookingCoupon>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookingCoupon::class.java),
            emptySet(), "booking_coupons")
    /**
     * Booking is an optional nested object, read by whatever adapter Moshi has registered for that
     * type.
     */
    private val nullableBookingAdapter: JsonAdapter<Booking?> = moshi.adapter(Booking::class.java, emptySet(),
        "booking")
    private val nullableListOfEventRelatedCampaignAdapter: JsonAdapter<List<EventRelatedCampaign>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EventRelatedCampaign::class.java), emptySet(),
            "eventRelatedCampaigns")

    /**
     * Gives a fixed label naming the target type, which makes this adapter easy to identify in
     * Moshi error messages and debugging output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(EventData)"
    }

    /**
     * Reads one JSON object into an EventData in a single pass. If a key repeats, the later value
     * overwrites the earlier one in its local. Keys with no slot are skipped. A required key whose
     * value is null fails at once with unexpectedNull, while a required key that never appears
     * fails after the object closes with missingProperty.
     */
    override fun fromJson(reader: JsonReader): EventData {
        reader.beginObject()
        // Every local starts as null. For the required fields, null means "not seen yet" until the
        // checks after endObject settle it.
        var id: Int? = null
        var event_id: Int? = null
        var fee: Int? = null
        var uuid: String? = null
        var cancelable_flag: Boolean? = null
        var sort_number: Int? = null
        var grant_point: Int? = null
        var organizer_facility: FacilityData? = null
        var main_facility_id: Int? = null
        var event_type: String? = null
        var online_event_type: String? = null
        var title: String? = null
        var image_url: String? = null
        var images: List<Image>? = null
        var representative_name: String? = null
        var representative_tel: String? = null
        var representative_email: String? = null
        var description: String? = null
        var subscriptionEventType: String? = null
        var mst_user_plan: PartnerSubscriptionUserPlan? = null
        var smart_covered_flag: Boolean? = null
        var is_subscription_fee: Boolean? = null
        var user_plan: List<UserPlanResponse>? = null
        var online_url: String? = null
        var online_description: String? = null
        var instructors: List<Instructors>? = null
        var event_start_date: String? = null
        var event_end_date: String? = null
        var capacity: Int? = null
        var remainBookingTime: Remain_booking_time? = null
        var capacityOver: Boolean? = null
        var coupon_available_flag: Boolean? = null
        var otherEventSchedule: List<OtherEventSchedule>? = null
        var coupons: List<CouponResponseChild>? = null
        var bookingCoupons: List<BookingCoupon>? = null
        var booking: Booking? = null
        var likes: Int? = null
        var like: Boolean? = null
        var bookedCount: Int? = null
        var friendBooked: Int? = null
        var likeActive: Boolean? = null
        var eventPeriodEndFlag: Boolean? = null
        var bookingStepSkip: Boolean? = null
        var eventRelatedCampaignFlag: Boolean? = null
        var eventRelatedCampaigns: List<EventRelatedCampaign>? = null

        // The loop runs until the reader reports no further names in the current object. The
        // sub-adapter in each branch consumes exactly one complete value, nested objects and
        // arrays included, so the next iteration starts on a name.
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches an entry in options, and returns
            // that entry's index. For an unmatched name it returns -1 and leaves the name in
            // place.
            when (reader.selectName(options)) {
                // For a required field, a JSON null stops parsing here with an error naming both
                // the property and the JSON key, as well as the reader's current path.
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw unexpectedNull("uuid", "uuid", reader)
                    }
                }

                2 -> {
                    organizer_facility = facilityDataAdapter.fromJson(reader)
                    if (organizer_facility == null) {
                        throw unexpectedNull(
                            "organizer_facility",
                            "organizer_facility", reader
                        )
                    }
                }

                3 -> {
                    event_id = intAdapter.fromJson(reader)
                    if (event_id == null) {
                        throw unexpectedNull("event_id", "event_id", reader)
                    }
                }

                // For optional slots the sub-adapter's result is stored as-is, so a JSON null
                // simply overwrites any earlier value for the same key.
                4 -> sort_number = nullableIntAdapter.fromJson(reader)
                5 -> event_type = nullableStringAdapter.fromJson(reader)
                6 -> online_event_type = nullableStringAdapter.fromJson(reader)
                7 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw unexpectedNull("title", "title", reader)
                    }
                }

                8 -> image_url = nullableStringAdapter.fromJson(reader)
                9 -> images = nullableListOfImageAdapter.fromJson(reader)
                10 -> representative_name = nullableStringAdapter.fromJson(reader)
                11 -> {
                    fee = intAdapter.fromJson(reader)
                    if (fee == null) {
                        throw unexpectedNull("fee", "fee", reader)
                    }
                }

                12 -> representative_tel = nullableStringAdapter.fromJson(reader)
                13 -> representative_email = nullableStringAdapter.fromJson(reader)
                // Same rule as the if-based checks above, written with the elvis operator: a null
                // description throws, and a non-null string is kept.
                14 -> description = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("description",
                        "description", reader
                    )

                15 -> subscriptionEventType = nullableStringAdapter.fromJson(reader)
                16 -> mst_user_plan = nullablePartnerSubscriptionUserPlanAdapter.fromJson(reader)
                17 -> smart_covered_flag = nullableBooleanAdapter.fromJson(reader)
                18 -> is_subscription_fee = nullableBooleanAdapter.fromJson(reader)
                19 -> user_plan = nullableListOfUserPlanResponseAdapter.fromJson(reader)
                20 -> online_url = nullableStringAdapter.fromJson(reader)
                21 -> online_description = nullableStringAdapter.fromJson(reader)
                22 -> main_facility_id = nullableIntAdapter.fromJson(reader)
                // A null instructors array fails here. An absent key is caught only by the
                // missingProperty check after the object ends.
                23 -> instructors = listOfInstructorsAdapter.fromJson(reader)
                    ?: throw unexpectedNull("instructors",
                        "instructors", reader
                    )

                24 -> {
                    cancelable_flag = booleanAdapter.fromJson(reader)
                    if (cancelable_flag == null) {
                        throw unexpectedNull("cancelable_flag", "cancelable_flag", reader)
                    }
                }

                25 -> {
                    event_start_date = stringAdapter.fromJson(reader)
                    if (event_start_date == null) {
                        throw unexpectedNull(
                            "event_start_date",
                            "event_start_date", reader
                        )
                    }
                }

                26 -> event_end_date = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("event_end_date",
                        "event_end_date", reader
                    )

                27 -> capacity = nullableIntAdapter.fromJson(reader)
                // grant_point is required even though capacity beside it is optional. A value of 0
                // is still accepted, because only null is rejected.
                28 -> grant_point = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("grant_point", "grant_point", reader)

                29 -> {
                    remainBookingTime = remain_booking_timeAdapter.fromJson(reader)
                    if (remainBookingTime == null) {
                        throw unexpectedNull(
                            "remain_booking_time",
                            "remain_booking_time", reader
                        )
                    }
                }
                // The JSON key capacity_over fills capacityOver. The error text uses the JSON
                // spelling so that the failure points at the payload key.
                30 -> {
                    capacityOver = booleanAdapter.fromJson(reader)
                    if (capacityOver == null) {
                        throw unexpectedNull("capacity_over", "capacity_over", reader)
                    }
                }
                31 -> coupon_available_flag = nullableBooleanAdapter.fromJson(reader)
                32 -> otherEventSchedule = nullableListOfOtherEventScheduleAdapter.fromJson(reader)
                33 -> coupons = nullableListOfCouponResponseChildAdapter.fromJson(reader)
                34 -> bookingCoupons = nullableListOfBookingCouponAdapter.fromJson(reader)
                35 -> booking = nullableBookingAdapter.fromJson(reader)
                36 -> likes = nullableIntAdapter.fromJson(reader)
                37 -> like = nullableBooleanAdapter.fromJson(reader)
                38 -> bookedCount = nullableIntAdapter.fromJson(reader)
                39 -> friendBooked = nullableIntAdapter.fromJson(reader)
                40 -> likeActive = nullableBooleanAdapter.fromJson(reader)
                41 -> eventPeriodEndFlag = nullableBooleanAdapter.fromJson(reader)
                42 -> bookingStepSkip = nullableBooleanAdapter.fromJson(reader)
                43 -> eventRelatedCampaignFlag = nullableBooleanAdapter.fromJson(reader)
                // This is the last indexed slot, so index 44 must stay in step with the final name
                // in options.
                44 -> eventRelatedCampaigns = nullableListOfEventRelatedCampaignAdapter.fromJson(reader)
                -1 -> reader.apply {
                    // An unmatched name has not been consumed by selectName, so the name is
                    // skipped first and then its value, including any nested structure. This keeps
                    // unknown keys from stopping the parse.
                    skipName()
                    skipValue()
                }
            }
        }
        // The object is closed before validating, so a missing-field error can only come up after
        // the whole object has been read.
        reader.endObject()
        // This block checks the 14 required properties in a fixed order. The first one absent from
        // the JSON decides the exception, so a payload missing both title and fee reports title.
        if (id == null) {
            throw missingProperty("id", "id", reader)
        }
        if (uuid == null) {
            throw missingProperty("uuid", "uuid", reader)
        }
        if (organizer_facility == null) {
            throw missingProperty(
                "organizer_facility",
                "organizer_facility", reader
            )
        }
        if (event_id == null) {
            throw missingProperty("event_id", "event_id", reader)
        }
        if (title == null) {
            throw missingProperty("title", "title", reader)
        }
        if (fee == null) {
            throw missingProperty("fee", "fee", reader)
        }
        if (description == null) {
            throw missingProperty("description", "description", reader)
        }
        if (instructors == null) {
            throw missingProperty("instructors", "instructors", reader)
        }
        if (cancelable_flag == null) {
            throw missingProperty("cancelable_flag", "cancelable_flag", reader)
        }
        if (event_start_date == null) {
            throw missingProperty(
                "event_start_date",
                "event_start_date", reader
            )
        }
        if (event_end_date == null) {
            throw missingProperty("event_end_date", "event_end_date", reader)
        }
        if (grant_point == null) {
            throw missingProperty("grant_point", "grant_point", reader)
        }
        if (remainBookingTime == null) {
            throw missingProperty("remain_booking_time", "remain_booking_time", reader)
        }
        if (capacityOver == null) {
            throw missingProperty("capacity_over", "capacity_over", reader)
        }
        // From here on, smart casts make each required local non-null. Optional locals pass
        // through unchanged, including nulls.
        return EventData(
            id = id,
            uuid = uuid,
            organizer_facility = organizer_facility,
            event_id = event_id,
            sort_number = sort_number,
            event_type = event_type,
            online_event_type = online_event_type,
            title = title,
            image_url = image_url,
            images = images,
            representative_name = representative_name,
            fee = fee,
            representative_tel = representative_tel,
            representative_email = representative_email,
            description = description,
            subscription_event_type = subscriptionEventType,
            mst_user_plan = mst_user_plan,
            smart_covered_flag = smart_covered_flag,
            is_subscription_fee = is_subscription_fee,
            user_plan = user_plan,
            online_url = online_url,
            online_description = online_description,
            main_facility_id = main_facility_id,
            instructors = instructors,
            cancelable_flag = cancelable_flag,
            event_start_date = event_start_date,
            event_end_date = event_end_date,
            capacity = capacity,
            grant_point = grant_point,
            remain_booking_time = remainBookingTime,
            capacity_over = capacityOver,
            coupon_available_flag = coupon_available_flag,
            other_event_schedule = otherEventSchedule,
            coupons = coupons,
            booking_coupons = bookingCoupons,
            booking = booking,
            likes = likes,
            like = like,
            booked_count = bookedCount,
            friend_booked = friendBooked,
            like_active = likeActive,
            event_period_end_flag = eventPeriodEndFlag,
            bookingStepSkip = bookingStepSkip,
            eventRelatedCampaignFlag = eventRelatedCampaignFlag,
            eventRelatedCampaigns = eventRelatedCampaigns
        )
    }

    /**
     * The parameter type allows null, but a null value is rejected with an exception. Callers who
     * need to write null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EventData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in the same order as the options table. Nullable properties
        // go through their nullable sub-adapters, so how a null is emitted depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("organizer_facility")
        facilityDataAdapter.toJson(writer, value_.organizer_facility)
        writer.name("event_id")
        intAdapter.toJson(writer, value_.event_id)
        writer.name("sort_number")
        nullableIntAdapter.toJson(writer, value_.sort_number)
        writer.name("event_type")
        nullableStringAdapter.toJson(writer, value_.event_type)
        writer.name("online_event_type")
        nullableStringAdapter.toJson(writer, value_.online_event_type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("images")
        nullableListOfImageAdapter.toJson(writer, value_.images)
        writer.name("representative_name")
        nullableStringAdapter.toJson(writer, value_.representative_name)
        writer.name("fee")
        intAdapter.toJson(writer, value_.fee)
        writer.name("representative_tel")
        nullableStringAdapter.toJson(writer, value_.representative_tel)
        writer.name("representative_email")
        nullableStringAdapter.toJson(writer, value_.representative_email)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("subscription_event_type")
        nullableStringAdapter.toJson(writer, value_.subscription_event_type)
        writer.name("mst_user_plan")
        nullablePartnerSubscriptionUserPlanAdapter.toJson(writer, value_.mst_user_plan)
        writer.name("smart_covered_flag")
        nullableBooleanAdapter.toJson(writer, value_.smart_covered_flag)
        writer.name("is_subscription_fee")
        nullableBooleanAdapter.toJson(writer, value_.is_subscription_fee)
        writer.name("user_plan")
        nullableListOfUserPlanResponseAdapter.toJson(writer, value_.user_plan)
        writer.name("online_url")
        nullableStringAdapter.toJson(writer, value_.online_url)
        writer.name("online_description")
        nullableStringAdapter.toJson(writer, value_.online_description)
        writer.name("main_facility_id")
        nullableIntAdapter.toJson(writer, value_.main_facility_id)
        writer.name("instructors")
        // Instructors is written through the non-null list adapter, so the value taken from
        // EventData is expected to be a list and not null.
        listOfInstructorsAdapter.toJson(writer, value_.instructors)
        writer.name("cancelable_flag")
        booleanAdapter.toJson(writer, value_.cancelable_flag)
        writer.name("event_start_date")
        stringAdapter.toJson(writer, value_.event_start_date)
        writer.name("event_end_date")
        stringAdapter.toJson(writer, value_.event_end_date)
        writer.name("capacity")
        nullableIntAdapter.toJson(writer, value_.capacity)
        writer.name("grant_point")
        intAdapter.toJson(writer, value_.grant_point)
        writer.name("remain_booking_time")
        remain_booking_timeAdapter.toJson(writer, value_.remain_booking_time)
        writer.name("capacity_over")
        booleanAdapter.toJson(writer, value_.capacity_over)
        writer.name("coupon_available_flag")
        nullableBooleanAdapter.toJson(writer, value_.coupon_available_flag)
        writer.name("other_event_schedule")
        nullableListOfOtherEventScheduleAdapter.toJson(writer, value_.other_event_schedule)
        writer.name("coupons")
        nullableListOfCouponResponseChildAdapter.toJson(writer, value_.coupons)
        writer.name("booking_coupons")
        nullableListOfBookingCouponAdapter.toJson(writer, value_.booking_coupons)
        writer.name("booking")
        nullableBookingAdapter.toJson(writer, value_.booking)
        writer.name("likes")
        nullableIntAdapter.toJson(writer, value_.likes)
        writer.name("like")
        nullableBooleanAdapter.toJson(writer, value_.like)
        writer.name("booked_count")
        nullableIntAdapter.toJson(writer, value_.booked_count)
        writer.name("friend_booked")
        nullableIntAdapter.toJson(writer, value_.friend_booked)
        writer.name("like_active")
        nullableBooleanAdapter.toJson(writer, value_.like_active)
        writer.name("event_period_end_flag")
        nullableBooleanAdapter.toJson(writer, value_.event_period_end_flag)
        // The camelCase properties from here to the end of the object are written under snake_case
        // keys. These keys must match the options entries exactly, or fromJson would skip them
        // when reading the output back.
        writer.name("booking_step_skip")
        nullableBooleanAdapter.toJson(writer, value_.bookingStepSkip)
        writer.name("event_related_campaign_flag")
        nullableBooleanAdapter.toJson(writer, value_.eventRelatedCampaignFlag)
        writer.name("event_related_campaigns")
        nullableListOfEventRelatedCampaignAdapter.toJson(writer, value_.eventRelatedCampaigns)
        // Closing the object here balances the beginObject above. Leaving it out would leave the
        // writer inside an unfinished object.
        writer.endObject()
    }
}
