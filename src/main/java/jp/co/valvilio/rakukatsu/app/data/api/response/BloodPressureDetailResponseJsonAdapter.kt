/*
 * Reads and writes BloodPressureDetailResponse as a six-key JSON object through Moshi. fromJson
 * gathers each value into a nullable local as its key appears, in any order, and skips unknown
 * keys. It builds the response only after the object closes. The four Int fields and measured_at
 * must be present and non-null, while editable_flag may be absent or null. toJson writes the six
 * keys back in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BloodPressureDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BloodPressureDetailResponse>() {
    /**
     * The when branches 0 to 5 in fromJson depend on this order, because selectName returns a
     * name's index in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id",
            "systolic", "diastolic", "editable_flag", "measured_at")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * The boxed Boolean type is used so that a JSON null under editable_flag is read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "editable_flag")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "measured_at")

    override fun toString(): String = "GeneratedJsonAdapter(BloodPressureDetailResponse)"

    override fun fromJson(reader: JsonReader): BloodPressureDetailResponse {
        var id: Int? = null
        var user_id: Int? = null
        var systolic: Int? = null
        var diastolic: Int? = null
        var editable_flag: Boolean? = null
        var measured_at: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                1 -> user_id = intAdapter.fromJson(reader) ?: throw unexpectedNull("user_id",
                        "user_id", reader)
                2 -> systolic = intAdapter.fromJson(reader) ?: throw unexpectedNull("systolic",
            "systolic", reader)
                3 -> diastolic = intAdapter.fromJson(reader) ?: throw unexpectedNull("diastolic",
            "diastolic", reader)
                // There is no null check here, so both an explicit null and a missing key leave
                // editable_flag null, which the constructor accepts.
                4 -> editable_flag = nullableBooleanAdapter.fromJson(reader)
                5 -> measured_at = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "measured_at", "measured_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, nested objects and
                    // arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key absent from the input throws missingProperty naming that key. For
        // example, an object holding all keys except "diastolic" fails here even though the other
        // five were read.
        return BloodPressureDetailResponse(
                id = id ?: throw missingProperty("id", "id", reader),
            user_id = user_id ?: throw missingProperty("user_id", "user_id", reader),
            systolic = systolic ?: throw missingProperty("systolic", "systolic", reader),
            diastolic = diastolic ?: throw missingProperty("diastolic", "diastolic", reader),
                editable_flag = editable_flag,
            measured_at = measured_at ?: throw missingProperty("measured_at", "measured_at",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BloodPressureDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.user_id)
        writer.name("systolic")
        intAdapter.toJson(writer, value_.systolic)
        writer.name("diastolic")
        intAdapter.toJson(writer, value_.diastolic)
        writer.name("editable_flag")
        // When editable_flag is null, whether its name is written with a null value or dropped
        // depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.editable_flag)
        writer.name("measured_at")
        stringAdapter.toJson(writer, value_.measured_at)
        writer.endObject()
    }
}
