/*
 * Converts UpcomingSchedule to and from a JSON object with snake_case keys through Moshi. fromJson
 * reads keys in any order into nullable locals, skips unknown ones, and builds the object after
 * endObject, throwing for any required key that is missing. open_scope and booking may be absent
 * or null, but the eight other keys must be present and non-null. The event dates are carried as
 * plain strings with no date parsing here. booking is handed to whatever adapter Moshi supplies
 * for Booking. toJson writes all ten keys in one fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UpcomingScheduleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpcomingSchedule>() {
    /**
     * Positions 0 to 9 are the when branch numbers in fromJson, so this list and those branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "image_url",
        "open_status",
        "open_scope",
        "event_start_date",
        "event_end_date",
        "fee",
        "coupon_available_flag",
        "booking"
    )

    /**
     * Shared by id and fee, the two required Int keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        setOf(),
        "id"
    )

    /**
     * Non-null String adapter shared by title, image_url, open_status, event_start_date and
     * event_end_date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        setOf(),
        "title"
    )

    /**
     * Used only for open_scope, the one string key that may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(),
        "open_scope"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        setOf(),
        "coupon_available_flag"
    )

    /**
     * Reads the nested booking object, and an absent booking key leaves the field null.
     */
    private val nullableBookingAdapter: JsonAdapter<Booking?> = moshi.adapter<Booking?>(
        Booking::class.java,
        setOf(),
        "booking"
    )

    /**
     * The capacity 41 fits the 38 characters of the returned label.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("UpcomingSchedule").append(')')
        }

    override fun fromJson(reader: JsonReader): UpcomingSchedule {
        var id: Int? = null
        var title: String? = null
        var imageUrl: String? = null
        var openStatus: String? = null
        var openScope: String? = null
        var eventStartDate: String? = null
        var eventEndDate: String? = null
        var fee: Int? = null
        var couponAvailableFlag: Boolean? = null
        var booking: Booking? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending, so it is skipped before its value,
                    // which may be any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image_url",
                            "image_url", reader)
                }
                3 -> {
                    openStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("open_status",
                            "open_status", reader)
                }
                4 -> {
                    // open_scope accepts null, so an explicit null and a missing key end in the
                    // same result.
                    openScope = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    eventStartDate = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("event_start_date", "event_start_date", reader)
                }
                6 -> {
                    eventEndDate = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("event_end_date", "event_end_date", reader)
                }
                7 -> {
                    fee = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
                }
                8 -> {
                    // coupon_available_flag has no default: omitting it fails at construction
                    // below, just as a null result fails here.
                    couponAvailableFlag = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("coupon_available_flag", "coupon_available_flag",
                            reader)
                }
                9 -> {
                    booking = nullableBookingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Local camelCase names map back to the snake_case constructor parameters here, for
        // example imageUrl to image_url. Each required key that is absent throws missingProperty,
        // and arguments are checked in the written order, so the first missing one is the one
        // reported.
        return UpcomingSchedule(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            image_url = imageUrl ?: throw Util.missingProperty("image_url", "image_url", reader),
            open_status = openStatus ?: throw Util.missingProperty("open_status", "open_status", reader),
            open_scope = openScope,
            event_start_date = eventStartDate ?:
                    throw Util.missingProperty("event_start_date", "event_start_date", reader),
            event_end_date = eventEndDate ?:
                    throw Util.missingProperty("event_end_date", "event_end_date", reader),
            fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
            coupon_available_flag = couponAvailableFlag ?: throw
                    Util.missingProperty("coupon_available_flag", "coupon_available_flag", reader),
            booking = booking
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpcomingSchedule?) {
        // Null input is refused, so callers writing a nullable UpcomingSchedule need this
        // adapter's nullSafe form.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.image_url)
        writer.name("open_status")
        stringAdapter.toJson(writer, value_.open_status)
        // With a null open_scope, whether the key appears in the output depends on the writer's
        // serializeNulls setting.
        writer.name("open_scope")
        nullableStringAdapter.toJson(writer, value_.open_scope)
        writer.name("event_start_date")
        stringAdapter.toJson(writer, value_.event_start_date)
        writer.name("event_end_date")
        stringAdapter.toJson(writer, value_.event_end_date)
        writer.name("fee")
        intAdapter.toJson(writer, value_.fee)
        writer.name("coupon_available_flag")
        booleanAdapter.toJson(writer, value_.coupon_available_flag)
        writer.name("booking")
        nullableBookingAdapter.toJson(writer, value_.booking)
        writer.endObject()
    }
}
