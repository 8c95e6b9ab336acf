/*
 * Converts Remain_booking_time to and from a JSON object with five integer fields: month, day,
 * hour, minute and second. fromJson walks the object's keys and matches each against a fixed
 * option list. It keeps each parsed value in a nullable local and builds the result only after the
 * object closes. toJson writes all five fields in the same order. One Int adapter, taken from the
 * supplied Moshi instance, handles every field.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class Remain_booking_timeJsonAdapter(moshi: Moshi) : JsonAdapter<Remain_booking_time>() {

    /**
     * Each name's position here is the index that selectName returns, so the when branches below
     * depend on this order; for example "hour" yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "month",
        "day",
        "hour",
        "minute",
        "second"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "month")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Remain_booking_time)"
    }

    override fun fromJson(reader: JsonReader): Remain_booking_time {
        reader.beginObject()
        var month: Int? = null
        var day: Int? = null
        var hour: Int? = null
        var minute: Int? = null
        var second: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key such as "year" gives -1, and its name and value are both
                    // skipped so the loop continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws at once instead of being treated as missing.
                    month = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month", "month", reader)
                }
                1 -> {
                    day = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                }
                2 -> {
                    hour = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hour", "hour", reader)
                }
                3 -> {
                    minute = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minute", "minute", reader)
                }
                4 -> {
                    second = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("second", "second", reader)
                }
                else -> {
                    // do nothing
                }

            }
        }
        reader.endObject()
        // A key absent from the object throws a missing-property error here; a key repeated in the
        // input keeps its last value.
        return Remain_booking_time(
            month = month ?: throw Util.missingProperty("month", "month", reader),
            day = day ?: throw Util.missingProperty("day", "day", reader),
            hour = hour ?: throw Util.missingProperty("hour", "hour", reader),
            minute = minute ?: throw Util.missingProperty("minute", "minute", reader),
            second = second ?: throw Util.missingProperty("second", "second", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Remain_booking_time?) {
        // Null values are rejected, and the message points callers to nullSafe() for nullable
        // output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month")
        intAdapter.toJson(writer, value_.month)
        writer.name("day")
        intAdapter.toJson(writer, value_.day)
        writer.name("hour")
        intAdapter.toJson(writer, value_.hour)
        writer.name("minute")
        intAdapter.toJson(writer, value_.minute)
        writer.name("second")
        intAdapter.toJson(writer, value_.second)
        writer.endObject()
    }

}
