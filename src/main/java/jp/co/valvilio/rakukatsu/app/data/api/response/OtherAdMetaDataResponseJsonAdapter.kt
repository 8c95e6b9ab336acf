/*
 * Converts OtherAdMetaDataResponse to and from a JSON object with the keys type, title,
 * button_title, image_url and link_url. Every field is a nullable String, so one shared String
 * delegate handles all of them and no key is required: an empty object {} gives a response with
 * all five fields null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OtherAdMetaDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OtherAdMetaDataResponse>() {
    /**
     * The order fixes the index selectName returns, type 0 through link_url 4, and must match the
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("type", "title",
        "button_title", "image_url", "link_url"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "type"
    )

    override fun toString(): String = "GeneratedJsonAdapter(OtherAdMetaDataResponse)"

    /**
     * Keys may come in any order; unknown keys are skipped, and a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): OtherAdMetaDataResponse {
        var type: String? = null
        var title: String? = null
        var buttonTitle: String? = null
        var imageUrl: String? = null
        var linkUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> buttonTitle = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> linkUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OtherAdMetaDataResponse(
            type = type,
            title = title,
            button_title = buttonTitle,
            image_url = imageUrl,
            link_url = linkUrl
        )
    }

    /**
     * Writes the five keys in table order; null fields depend on the writer's null handling, and a
     * null response is refused.
     */
    override fun toJson(writer: JsonWriter, value_: OtherAdMetaDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("button_title")
        nullableStringAdapter.toJson(writer, value_.button_title)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("link_url")
        nullableStringAdapter.toJson(writer, value_.link_url)
        writer.endObject()
    }
}
