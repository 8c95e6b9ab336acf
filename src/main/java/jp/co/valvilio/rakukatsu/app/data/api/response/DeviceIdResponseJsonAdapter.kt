/*
 * Maps DeviceIdResponse to a JSON object with required string keys "id" and "senior_id". A single
 * string adapter serves both fields. fromJson accepts the keys in any order and throws once the
 * object ends if either is missing or was null. toJson writes "id" and then "senior_id".
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceIdResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeviceIdResponse>() {
    /**
     * Index 0 matches "id" and index 1 matches "senior_id"; the Kotlin property for the latter is
     * seniorId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "senior_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "id")

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DeviceIdResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): DeviceIdResponse {
        var id: String? = null
        var seniorId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                // Errors name both the property seniorId and the JSON key senior_id, so a failure
                // can be traced from either side.
                1 -> seniorId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("seniorId", "senior_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a"} reads to the end with seniorId still null, so the seniorId argument
        // throws a missing-property error.
        return DeviceIdResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            seniorId = seniorId ?: throw Util.missingProperty("seniorId", "senior_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: DeviceIdResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("senior_id")
        stringAdapter.toJson(writer, value.seniorId)
        writer.endObject()
    }
}
