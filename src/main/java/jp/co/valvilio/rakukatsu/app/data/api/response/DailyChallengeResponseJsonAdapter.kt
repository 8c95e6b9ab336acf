/*
 * Converts DailyChallengeResponse to and from a JSON object with the keys stamp_status, yesterday,
 * yesterday_steps and health_input_flag. stamp_status, yesterday and health_input_flag must be
 * present and non-null; yesterday_steps may be null or absent. fromJson reads the keys in any
 * order into nullable locals and skips unknown ones. It checks the required keys when it builds
 * the response after endObject. toJson writes the four keys in options order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of DailyChallengeResponse, in the form moshi-kotlin-codegen writes. */
class DailyChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DailyChallengeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stamp_status", "yesterday", "yesterday_steps", "health_input_flag")
    private val stamp_statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "stamp_status")
    private val yesterdayAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "yesterday")
    /**
     * Uses the boxed Integer type, so a JSON null reads as null instead of failing inside the
     * adapter.
     */
    private val yesterday_stepsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "yesterday_steps")
    private val health_input_flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "health_input_flag")

    override fun toString(): String = "GeneratedJsonAdapter(DailyChallengeResponse)"

    override fun fromJson(reader: JsonReader): DailyChallengeResponse {
        var stampStatus: String? = null
        var yesterday: String? = null
        var yesterdaySteps: Int? = null
        var healthInputFlag: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stampStatus = stamp_statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stampStatus", "stamp_status", reader)
                1 -> yesterday = yesterdayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yesterday", "yesterday", reader)
                // There is no elvis here. A JSON null stores null, and a missing key leaves the
                // initial null, so both cases reach the constructor the same way.
                2 -> yesterdaySteps = yesterday_stepsAdapter.fromJson(reader)
                // A JSON null here fails at once, naming healthInputFlag and health_input_flag.
                // Only an absent key reaches the missingProperty check below.
                3 -> healthInputFlag = health_input_flagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("healthInputFlag", "health_input_flag", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DailyChallengeResponse(
            stamp_status = stampStatus ?: throw Util.missingProperty("stampStatus", "stamp_status", reader),
            yesterday = yesterday ?: throw Util.missingProperty("yesterday", "yesterday", reader),
            yesterday_steps = yesterdaySteps,
            health_input_flag = healthInputFlag ?: throw Util.missingProperty("healthInputFlag", "health_input_flag", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DailyChallengeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stamp_status")
        stamp_statusAdapter.toJson(writer, value_.stamp_status)
        writer.name("yesterday")
        yesterdayAdapter.toJson(writer, value_.yesterday)
        writer.name("yesterday_steps")
        // A null yesterday_steps is passed to the Int adapter, which writes JSON null.
        yesterday_stepsAdapter.toJson(writer, value_.yesterday_steps)
        writer.name("health_input_flag")
        health_input_flagAdapter.toJson(writer, value_.health_input_flag)
        writer.endObject()
    }
}
