/*
 * Converts MoE to and from a JSON object whose only known field is "y2021r2", handing that field's
 * value to the adapter Moshi supplies for Y2021R2. Reading walks every name in the object, leaves
 * the field null when it is absent, and keeps the last value if the name repeats. Writing emits
 * the field name and delegates its value, null included, to the same adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoEJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoE>() {
    private val options: JsonReader.Options = JsonReader.Options.of("y2021r2")

    private val nullableY2021R2Adapter: JsonAdapter<Y2021R2?> =
        moshi.adapter(Y2021R2::class.java, emptySet(), "y2021r2")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter").append('(').append("MoE").append(')')
    }

    override fun fromJson(reader: JsonReader): MoE {
        var y2021r2: Y2021R2? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    y2021r2 = nullableY2021R2Adapter.fromJson(reader)
                }
                -1 -> {
                    // Names outside the options list are consumed together with their values, so
                    // extra fields are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MoE(
            y2021r2 = y2021r2
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoE?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("y2021r2")
        nullableY2021R2Adapter.toJson(writer, value_.y2021r2)
        writer.endObject()
    }
}
