/*
 * Maps a JSON object with url and order_num onto FacilityImage and back, using Moshi's streaming
 * reader and writer. fromJson uses each name's index in the options table to pick a String or Int
 * delegate, skips unknown names, and builds the image after the object closes. toJson writes both
 * names in a fixed order. Both properties are required, so a missing or null value throws.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacilityImageJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "order_num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order_num")

    override fun toString(): String = "GeneratedJsonAdapter(FacilityImage)"

    override fun fromJson(reader: JsonReader): FacilityImage {
        var url: String? = null
        var order_num: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for url throws here, while a url that never appears throws only
                // after the loop.
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> order_num = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order_num", "order_num", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url":"u","order_num":2,"x":1} yields FacilityImage(url="u", order_num=2), and
        // "x" is skipped.
        return FacilityImage(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            order_num = order_num ?: throw Util.missingProperty("order_num", "order_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FacilityImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("order_num")
        intAdapter.toJson(writer, value_.order_num)
        writer.endObject()
    }
}
