/*
 * Maps a JSON object with the keys date and steps to StepResponse and back. Both values are
 * optional: a missing key or a JSON null leaves its property null, unknown keys are skipped, and
 * toJson always writes date before steps. The two field adapters come from Moshi once, at
 * construction.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StepResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StepResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "steps")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "date")

    /**
     * Using the boxed Integer type gives an adapter that returns null for a JSON null instead of
     * failing, whereas a fractional number such as 12.5 is rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "steps")

    override fun toString(): String = "GeneratedJsonAdapter(StepResponse)"

    override fun fromJson(reader: JsonReader): StepResponse {
        reader.beginObject()
        var dateValue: String? = null
        var stepsValue: Int? = null

        // Example: {"steps":8000,"extra":0} leaves dateValue null, sets stepsValue to 8000, and
        // skips extra.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dateValue = nullableStringAdapter.fromJson(reader)
                1 -> stepsValue = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StepResponse(
            dateValue,
            stepsValue
        )
    }

    /**
     * Throws on a null value; if the caller needs JSON null written, wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StepResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("steps")
        nullableIntAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }
}
