/*
 * Reads and writes a PostFamilyRequest as a JSON object with the string keys name, user_name and
 * icon_image_url. Each key has its own String adapter; fromJson takes the keys in any order, skips
 * unknown ones and needs all three non-null, while toJson writes them in the order listed.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of PostFamilyRequest, in the form moshi-kotlin-codegen writes. */
class PostFamilyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostFamilyRequest>() {
    /**
     * The when below matches on these positions: 0 name, 1 user_name, 2 icon_image_url, -1
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "user_name", "icon_image_url")
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val user_nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "user_name")
    private val icon_image_urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon_image_url")

    override fun toString(): String = "GeneratedJsonAdapter(PostFamilyRequest)"

    override fun fromJson(reader: JsonReader): PostFamilyRequest {
        var name: String? = null
        var userName: String? = null
        var iconImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The adapter is typed String?, so a JSON null arrives as null and is rejected
                // here, naming the Kotlin property and the JSON key.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> userName = user_nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "user_name", reader)
                2 -> iconImageUrl = icon_image_urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconImageUrl", "icon_image_url", reader)
                -1 -> {
                    // The unmatched name is still unread after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw only here, after the whole object has been read, so an unknown key
        // after a valid set is still consumed.
        return PostFamilyRequest(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            user_name = userName ?: throw Util.missingProperty("userName", "user_name", reader),
            icon_image_url = iconImageUrl ?: throw Util.missingProperty("iconImageUrl", "icon_image_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostFamilyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("user_name")
        user_nameAdapter.toJson(writer, value_.user_name)
        writer.name("icon_image_url")
        icon_image_urlAdapter.toJson(writer, value_.icon_image_url)
        writer.endObject()
    }
}
