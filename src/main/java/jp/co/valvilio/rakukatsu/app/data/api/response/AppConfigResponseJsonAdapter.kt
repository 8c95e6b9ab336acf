/*
 * Reads and writes AppConfigResponse as a JSON object with the keys ios and android, handing each
 * key's value to one OS adapter obtained from Moshi. Both keys are required when reading, and both
 * are always written.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigResponse>() {
    /**
     * selectName returns each name's index in this list, so 0 means ios and 1 means android in the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ios", "android")

    /**
     * One adapter serves both platforms because both keys hold the same OS type.
     */
    private val oSAdapter: JsonAdapter<AppConfigResponse.OS> =
        moshi.adapter(AppConfigResponse.OS::class.java, setOf<Annotation>(), "ios")

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigResponse)"

    override fun fromJson(reader: JsonReader): AppConfigResponse {
        var ios: AppConfigResponse.OS? = null
        var android: AppConfigResponse.OS? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, and a repeated key overwrites the earlier value.
                0 -> ios = oSAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ios", "ios", reader)
                1 -> android = oSAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the object has closed, so an object with
        // android but no ios fails at this point.
        return AppConfigResponse(
            ios = ios ?: throw Util.missingProperty("ios", "ios", reader),
            android = android ?: throw Util.missingProperty("android", "android", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ios")
        oSAdapter.toJson(writer, value_.ios)
        writer.name("android")
        oSAdapter.toJson(writer, value_.android)
        writer.endObject()
    }
}
