/*
 * Converts StepListResponse to and from a JSON object with the keys target, display_target,
 * message_display_flag and data. The field adapters are fetched from the Moshi instance once, at
 * construction, and reused on every call. fromJson collects values into local variables while it
 * scans the keys, and builds the object only after the closing brace. message_display_flag is the
 * only required key, so it is the only one whose absence or null raises an error; the other three
 * default to null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StepListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StepListResponse>() {
    /**
     * The position of each name is the index that selectName returns, so it must match the when
     * branches in fromJson: 0 target, 1 display_target, 2 message_display_flag, 3 data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("target",
        "display_target", "message_display_flag", "data")

    /**
     * Both target and display_target share this one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "target")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "message_display_flag")

    private val nullableListOfStepResponseAdapter: JsonAdapter<List<StepResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StepResponse::class.java),
            emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(StepListResponse)"

    override fun fromJson(reader: JsonReader): StepListResponse {
        reader.beginObject()
        var targetValue: String? = null
        var displayTargetValue: String? = null
        var messageDisplayFlagValue: Boolean? = null
        var dataValue: List<StepResponse>? = null

        // Keys may come in any order, and a repeated key overwrites its earlier value. An unknown
        // key gives -1, and both its name and its value are skipped so that the reader stays
        // aligned on the next key.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> targetValue = nullableStringAdapter.fromJson(reader)
                1 -> displayTargetValue = nullableStringAdapter.fromJson(reader)
                // A JSON null is rejected here with its own error, which is separate from the
                // missing-key error raised at construction below.
                2 -> messageDisplayFlagValue = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message_display_flag", "message_display_flag", reader)
                3 -> dataValue = nullableListOfStepResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"message_display_flag":true,"x":1} yields StepListResponse(null, null,
        // true, null), while {} throws because the flag is missing.
        return StepListResponse(
            targetValue,
            displayTargetValue,
            messageDisplayFlagValue ?: throw Util.missingProperty("message_display_flag",
                "message_display_flag", reader),
            dataValue
        )
    }

    /**
     * All four names are written in a fixed order; whether null fields appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: StepListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("display_target")
        nullableStringAdapter.toJson(writer, value_.display_target)
        writer.name("message_display_flag")
        booleanAdapter.toJson(writer, value_.message_display_flag)
        writer.name("data")
        nullableListOfStepResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
