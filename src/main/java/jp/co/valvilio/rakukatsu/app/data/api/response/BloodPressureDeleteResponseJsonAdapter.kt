/*
 * Converts BloodPressureDeleteResponse to and from a JSON object with one boolean "result" key
 * through Moshi. The boolean is read and written by an adapter obtained from Moshi, and the
 * response is built only after the object closes.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BloodPressureDeleteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BloodPressureDeleteResponse>() {
    /**
     * selectName returns a name's index in this list, so "result" arrives as case 0 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "result")

    override fun toString(): String = "GeneratedJsonAdapter(BloodPressureDeleteResponse)"

    override fun fromJson(reader: JsonReader): BloodPressureDeleteResponse {
        // This stays null until the key is read, so an absent key can be told apart; a JSON null
        // under the key throws unexpectedNull instead.
        var result: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input with no "result" key, such as {} or {"x":1}, throws missingProperty here, while
        // {"result":false} yields result = false.
        return BloodPressureDeleteResponse(
                result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BloodPressureDeleteResponse?) {
        // A null value is refused; writing one needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
