/*
 * Converts DetailsPointsHistory to and from a JSON object with three required keys: "date",
 * "achievemented_at" and "check_in_facilities". Each key has its own delegate adapter, obtained
 * from the Moshi instance at construction. fromJson collects the three values into locals and
 * builds the object only once the reader has left the object. A key that is missing, or present
 * with JSON null, throws rather than leaving a field unset, and toJson always writes all three
 * keys in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import app.base.ApiScope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

internal class DetailsPointsHistoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailsPointsHistory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date",
        "achievemented_at",
        "check_in_facilities")

    /**
     * The ApiScope annotation instance is passed as a qualifier, so Moshi supplies the Date
     * adapter registered for that qualifier rather than an unqualified one.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, setOf(ApiScope()), "date")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(),
            "achievemented_at")

    /**
     * Elements are decoded by whatever adapter Moshi resolves for CheckInFacilitiesPointsHistory,
     * so its rules apply to each entry.
     */
    private val listOfCheckInFacilitiesPointsHistoryAdapter: JsonAdapter<List<CheckInFacilitiesPointsHistory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CheckInFacilitiesPointsHistory::class.java),
            emptySet(),
            "check_in_facilities")

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DetailsPointsHistory").append(')')
    }

    public override fun fromJson(reader: JsonReader): DetailsPointsHistory {
        var date: Date? = null
        var achievementedAt: String? = null
        var checkInFacilities: List<CheckInFacilitiesPointsHistory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 is date, 1 is achievemented_at and 2 is
            // check_in_facilities.
            when (reader.selectName(options)) {
                0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                    "date", reader)
                1 -> achievementedAt = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("achievemented_at", "achievemented_at", reader)
                // An empty array yields an empty list and passes; only JSON null is rejected here.
                2 -> checkInFacilities = listOfCheckInFacilitiesPointsHistoryAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("check_in_facilities", "check_in_facilities", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run here, after the whole object is read, so key order in the input
        // does not matter.
        return DetailsPointsHistory(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            achievemented_at = achievementedAt ?: throw
                Util.missingProperty("achievemented_at", "achievemented_at", reader),
            check_in_facilities = checkInFacilities ?: throw
                Util.missingProperty("check_in_facilities", "check_in_facilities", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: DetailsPointsHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("achievemented_at")
        stringAdapter.toJson(writer, value.achievemented_at)
        writer.name("check_in_facilities")
        listOfCheckInFacilitiesPointsHistoryAdapter.toJson(writer, value.check_in_facilities)
        writer.endObject()
    }
}
