/*
 * Converts a BloodPressureResponse to and from a JSON object with five keys, using Moshi. fromJson
 * collects each value into a nullable local, then builds the record once the object ends. date is
 * the only key that must be present and non-null. toJson writes all five keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BloodPressureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BloodPressureResponse>() {
    /**
     * These positions are the indices that selectName returns and the when branches in fromJson
     * rely on: 0 id, 1 date, 2 target, 3 systolic, 4 diastolic.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "target",
            "systolic", "diastolic")

    /**
     * id uses the boxed Int type so that a JSON null or an absent id is allowed.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * A non-null adapter for date; the string argument only names the property in errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "date")

    /**
     * One adapter is shared by target, systolic and diastolic, because all three are nullable
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "target")

    override fun toString(): String = "GeneratedJsonAdapter(BloodPressureResponse)"

    override fun fromJson(reader: JsonReader): BloodPressureResponse {
        var id: Int? = null
        var date: String? = null
        var target: String? = null
        var systolic: String? = null
        var diastolic: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                // An explicit null for date fails here, at the point in the stream where it was
                // read.
                1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                2 -> target = nullableStringAdapter.fromJson(reader)
                // Blood pressure readings are read as strings, not numbers, so a JSON number here
                // would not be accepted by this string adapter.
                3 -> systolic = nullableStringAdapter.fromJson(reader)
                4 -> diastolic = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must run before the object is built, so that the reader is left after the
        // closing brace.
        reader.endObject()
        return BloodPressureResponse(
                id = id,
                date = date ?: throw Util.missingProperty("date", "date", reader),
                target = target,
                systolic = systolic,
                diastolic = diastolic
        )
    }

    override fun toJson(writer: JsonWriter, value_: BloodPressureResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("systolic")
        nullableStringAdapter.toJson(writer, value_.systolic)
        writer.name("diastolic")
        nullableStringAdapter.toJson(writer, value_.diastolic)
        writer.endObject()
    }
}
