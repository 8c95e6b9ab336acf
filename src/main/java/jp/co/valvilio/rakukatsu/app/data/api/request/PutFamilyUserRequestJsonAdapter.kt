/*
 * Converts PutFamilyUserRequest to and from a JSON object with the keys user_name, icon_image_url
 * and role, each an optional string. fromJson copies whatever value each known key holds, JSON
 * null included, and skips other keys. It passes the three locals straight to the constructor, so
 * an absent key and a null one both give null. toJson writes all three keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of PutFamilyUserRequest, in the form moshi-kotlin-codegen writes. */
class PutFamilyUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PutFamilyUserRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_name", "icon_image_url", "role")
    private val user_nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "user_name")
    private val icon_image_urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon_image_url")
    private val roleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "role")

    override fun toString(): String = "GeneratedJsonAdapter(PutFamilyUserRequest)"

    override fun fromJson(reader: JsonReader): PutFamilyUserRequest {
        var userName: String? = null
        var iconImageUrl: String? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so user_name may be null or missing without error. A
                // repeated key keeps its last value.
                0 -> userName = user_nameAdapter.fromJson(reader)
                1 -> iconImageUrl = icon_image_urlAdapter.fromJson(reader)
                2 -> role = roleAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PutFamilyUserRequest(
            user_name = userName,
            icon_image_url = iconImageUrl,
            role = role
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutFamilyUserRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_name")
        user_nameAdapter.toJson(writer, value_.user_name)
        writer.name("icon_image_url")
        icon_image_urlAdapter.toJson(writer, value_.icon_image_url)
        writer.name("role")
        // When a field is null, the string adapter writes JSON null. Whether that name and null
        // appear in the output depends on the writer's serializeNulls setting.
        roleAdapter.toJson(writer, value_.role)
        writer.endObject()
    }
}
