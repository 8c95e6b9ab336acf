/*
 * Reads and writes Label as a JSON object with name and text keys, sharing one String adapter.
 * fromJson takes the keys in any order, skips unlisted ones, and throws if either value is null or
 * missing. toJson writes name then text and rejects a null Label.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LabelJsonAdapter(moshi: Moshi) : JsonAdapter<Label>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Label {
        reader.beginObject()
        var name: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
            }
        }
        reader.endObject()
        // Missing-key checks run after endObject, so an input like {"name":"a"} is read in full
        // before it fails on text.
        return Label(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Label?) {
        // A null Label throws here; wrapping the adapter with nullSafe() lets null be written
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(24) {
        append("GeneratedJsonAdapter(").append("Label").append(')')
    }
}
