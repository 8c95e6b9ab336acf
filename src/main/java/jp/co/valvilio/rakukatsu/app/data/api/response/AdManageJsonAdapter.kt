/*
 * Reads and writes AdManage as a JSON object with a single boolean key, display. fromJson skips
 * every other key and requires display to be present and non-null; toJson writes out just that
 * key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdManageJsonAdapter(moshi: Moshi): JsonAdapter<AdManage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display")

    /**
     * java.lang.Boolean.TYPE is the primitive boolean class, so Moshi returns its adapter for the
     * primitive type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "display")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdManage)"
    }

    override fun fromJson(reader: JsonReader): AdManage {
        reader.beginObject()
        var display: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    display = booleanAdapter.fromJson(reader)
                    // An explicit null throws here; an absent key throws missingProperty later,
                    // when the object is constructed.
                    if (display == null) {
                        throw Util.unexpectedNull("display", "display", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"display":true,"x":1} yields display true, and x is skipped.
        return AdManage(
            display = display ?: throw Util.missingProperty("display", "display", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdManage?) {
        // A null value throws instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display")
        booleanAdapter.toJson(writer, value_.display)
        writer.endObject()
    }
}
