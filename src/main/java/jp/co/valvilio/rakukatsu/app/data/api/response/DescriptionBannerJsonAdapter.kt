/*
 * Converts DescriptionBanner to and from a JSON object with optional "image", "link" and
 * "description" strings. One nullable string adapter decodes all three fields. Reading assigns
 * each field by its key's position in the options list and skips unknown keys. Absent or null keys
 * leave their field null, so {"link":"a"} gives image and description null. Writing always emits
 * all three keys in a fixed order, with nulls written explicitly.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DescriptionBannerJsonAdapter(moshi: Moshi) : JsonAdapter<DescriptionBanner>() {
    public override fun toString(): String = buildString {
            append("GeneratedJsonAdapter(").append("DescriptionBanner").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("image", "link",
            "description")

    /**
     * One adapter serves all three fields because they share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "image")

    public override fun fromJson(reader: JsonReader): DescriptionBanner {
        var image: String? = null
        var link: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order given to Options.of: 0 is image, 1 is link and 2 is
            // description. Reordering that list without changing these branches would swap fields.
            when (reader.selectName(options)) {
                0 -> image = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptionBanner(
            image = image,
            link = link,
            description = description
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DescriptionBanner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, so the output always has three
        // members.
        writer.beginObject()
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
