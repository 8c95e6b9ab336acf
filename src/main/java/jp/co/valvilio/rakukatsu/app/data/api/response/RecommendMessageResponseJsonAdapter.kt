/*
 * Converts between JSON objects and RecommendMessageResponse with Moshi. The constructor fetches
 * three delegate adapters once, and they cover the five fields: one for the Int id, one shared by
 * the three strings and one for the Boolean flag. fromJson fills local variables as names arrive
 * in any order and builds the response after the object ends. toJson writes the five names in a
 * fixed order. No field is required, so an empty object gives a response with every field null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecommendMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendMessageResponse>() {
    /**
     * The positions here are the indices that the when in fromJson matches on, so the two must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recommend_message_id", "message", "deeplink", "content_flag", "uuid")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "recommend_message_id")
    /**
     * Serves message, deeplink and uuid, although it is looked up under the name message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "content_flag")

    override fun toString(): String =
            "GeneratedJsonAdapter(RecommendMessageResponse)"

    override fun fromJson(reader: JsonReader): RecommendMessageResponse {
        reader.beginObject()
        var recommend_message_id: Int? = null
        var message: String? = null
        var deeplink: String? = null
        var content_flag: Boolean? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            // A repeated name overwrites the earlier value, so the last one in the object wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> recommend_message_id = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> deeplink = nullableStringAdapter.fromJson(reader)
                3 -> content_flag = nullableBooleanAdapter.fromJson(reader)
                4 -> uuid = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Unknown keys were skipped, so {"uuid":"a","extra":[1]} gives a response with only uuid
        // set.
        return RecommendMessageResponse(
                recommend_message_id,
                message,
                deeplink,
                content_flag,
                uuid
        )
    }

    /**
     * Writes all five names in the order of options; whether nulls appear in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendMessageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recommend_message_id")
        nullableIntAdapter.toJson(writer, value_.recommend_message_id)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("content_flag")
        nullableBooleanAdapter.toJson(writer, value_.content_flag)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
