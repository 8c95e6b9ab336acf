/*
 * Reads and writes a maintenance object with a required isMaintenance flag and an optional
 * message. An unknown key is skipped, and the flag's presence is checked only once the object has
 * closed.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppConfigResponse_OS_MaintenanceJsonAdapter(moshi: Moshi) :
    JsonAdapter<AppConfigResponse.OS.Maintenance>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isMaintenance", "message"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(), "isMaintenance")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(AppConfigResponse.OS.Maintenance)"

    override fun fromJson(reader: JsonReader): AppConfigResponse.OS.Maintenance {
        // This starts as null rather than false so that a missing key can be detected and
        // rejected, while a missing message simply stays null.
        var isMaintenance: Boolean? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at this key, and a repeated key keeps the last value.
                0 -> isMaintenance =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMaintenance", "isMaintenance", reader
                    )

                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"isMaintenance":true} yields Maintenance(true, null), while {"message":"x"}
        // throws a missing-property error.
        return AppConfigResponse.OS.Maintenance(
            isMaintenance = isMaintenance ?: throw Util.missingProperty(
                "isMaintenance", "isMaintenance", reader
            ), message = message
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: AppConfigResponse.OS.Maintenance?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, and message goes through the nullable adapter, so a null
        // message is passed on rather than rejected.
        writer.beginObject()
        writer.name("isMaintenance")
        booleanAdapter.toJson(writer, value_.isMaintenance)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
