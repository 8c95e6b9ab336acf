/*
 * Converts between Pitari and a JSON object holding one boolean display key. fromJson scans the
 * object, keeps the last display value it sees and ignores unknown keys. toJson writes back a
 * one-key object. A Pitari is produced only when display was present and not null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PitariJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Pitari>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "display")

    public override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Pitari").append(')') }

    public override fun fromJson(reader: JsonReader): Pitari {
        var display: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null display value fails the read instead of defaulting to false.
                0 -> display = this.booleanAdapter.fromJson(reader) ?: throw
                    unexpectedNull("display", "display", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with display still unset and throws
        // missingProperty.
        return Pitari(
            display = display ?: throw missingProperty("display", "display", reader),
        )
    }

    /**
     * Passing null throws, so callers that must write a missing Pitari have to wrap this adapter
     * with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: Pitari?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display")
        this.booleanAdapter.toJson(writer, value_.display)
        writer.endObject()
    }
}
