/*
 * Maps a JSON object describing a facility's name, address parts, distance and attendee count onto
 * Facility and back using Moshi. fromJson matches each name against the options table, sends the
 * value to one of three delegates, keeps the results in locals and builds Facility after
 * endObject. toJson writes all eight names in the table's order. Only facility_name is required:
 * leaving it out or setting it to JSON null throws, while the other seven properties may be absent
 * or null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacilityJsonAdapter(moshi: Moshi) : JsonAdapter<Facility>() {
    /**
     * Indexes 0 to 7 here must match the branches in fromJson; "distance" is index 6 and is stored
     * by branch 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("facility_name",
        "zip_code", "prefecture", "city", "address1", "address2", "distance",
        "event_attendee_count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "facility_name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "zip_code")

    /**
     * The boxed Int from javaObjectType lets event_attendee_count accept a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "event_attendee_count")

    override fun toString(): String = "GeneratedJsonAdapter(Facility)"

    override fun fromJson(reader: JsonReader): Facility {
        var facility_name: String? = null
        var zip_code: String? = null
        var prefecture: String? = null
        var city: String? = null
        var address1: String? = null
        var address2: String? = null
        var distance: String? = null
        var event_attendee_count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites its earlier value, so for facility_name a later null
                // throws even if an earlier value was valid.
                0 -> facility_name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("facility_name", "facility_name", reader)
                1 -> zip_code = nullableStringAdapter.fromJson(reader)
                2 -> prefecture = nullableStringAdapter.fromJson(reader)
                3 -> city = nullableStringAdapter.fromJson(reader)
                4 -> address1 = nullableStringAdapter.fromJson(reader)
                5 -> address2 = nullableStringAdapter.fromJson(reader)
                6 -> distance = nullableStringAdapter.fromJson(reader)
                7 -> event_attendee_count = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, which is why skipName runs
                    // before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"city":"X"} the loop stores only city, so facility_name is still null here and
        // missingProperty throws.
        return Facility(
                facility_name = facility_name ?: throw Util.missingProperty("facility_name",
                        "facility_name", reader),
                zip_code = zip_code,
                prefecture = prefecture,
                city = city,
                address1 = address1,
                address2 = address2,
                distance = distance,
                event_attendee_count = event_attendee_count
        )
    }

    override fun toJson(writer: JsonWriter, value_: Facility?) {
        if (value_ == null) {
            // Null values must be handled by a nullSafe wrapper, because this adapter only writes
            // objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facility_name")
        stringAdapter.toJson(writer, value_.facility_name)
        writer.name("zip_code")
        nullableStringAdapter.toJson(writer, value_.zip_code)
        writer.name("prefecture")
        nullableStringAdapter.toJson(writer, value_.prefecture)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.address2)
        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)
        writer.name("event_attendee_count")
        nullableIntAdapter.toJson(writer, value_.event_attendee_count)
        writer.endObject()
    }
}
