/*
 * Converts Image objects to and from JSON objects with the keys url and order_num, using String
 * and Int adapters from the given Moshi instance. Reading keeps the two values in nullable locals,
 * skips unknown keys, and builds the Image only after the object closes. Writing always emits both
 * keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    /**
     * selectName returns each key's index here: 0 for url and 1 for order_num.
     */
    private val names: JsonReader.Options = JsonReader.Options.of("url", "order_num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet<Annotation>(), "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(),
        "order_num")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Image)"
    }

    override fun fromJson(reader: JsonReader): Image{
        var url: String? = null
        var orderNum: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(names)) {
                0 -> {
                    // A url that is present but null fails at once; an absent one fails only at
                    // construction.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                }
                1 -> {
                    orderNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order_num",
                        "order_num", reader)
                }
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Image(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            order_num = orderNum ?: throw Util.missingProperty("order_num", "order_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("order_num")
        intAdapter.toJson(writer, value.order_num)
        writer.endObject()
    }
}
