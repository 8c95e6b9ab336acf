package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonadapters.AdapterProvider

/**
 * Reads and writes RecommendMessageResponse. Every property is optional, so missing names become
 * null and none raises an error.
 */
class RecommendMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendMessageResponse>() {
    /**
     * Indices 0 to 4 in the when below follow this order, so keep both in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recommend_message_id", "message", "deeplink", "content_flag", "uuid")
    private val nullableIntAdapter: JsonAdapter<Int?> = AdapterProvider.adapter(moshi, Int::class.javaObjectType, "recommend_message_id", "moshi.adapter(Int::class\u2026, \"recommend_message_id\")")
    /**
     * Used for message, deeplink and uuid alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = AdapterProvider.adapter(moshi, String::class.java, "message", "moshi.adapter(String::cl\u2026   emptySet(), \"message\")")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = AdapterProvider.adapter(moshi, Boolean::class.javaObjectType, "content_flag", "moshi.adapter(Boolean::c\u2026ptySet(), \"content_flag\")")

    override fun toString(): String =
            "GeneratedJsonAdapter(RecommendMessageResponse)"

    override fun fromJson(reader: JsonReader): RecommendMessageResponse {
        reader.b()
        var recommend_message_id: Int? = null
        var message: String? = null
        var deeplink: String? = null
        var content_flag: Boolean? = null
        var uuid: String? = null
        // A name seen twice keeps its last value. Unknown names are skipped, so extra fields do
        // not fail parsing.
        while (reader.n()) {
            when (reader.L(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.P()
                    reader.R()
                }
                0 -> recommend_message_id = nullableIntAdapter.fromJson(reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                2 -> deeplink = nullableStringAdapter.fromJson(reader)
                3 -> content_flag = nullableBooleanAdapter.fromJson(reader)
                4 -> uuid = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.k()
        return RecommendMessageResponse(
                recommend_message_id,
                message,
                deeplink,
                content_flag,
                uuid
        )
    }

    /**
     * Throws on a null value rather than emitting a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendMessageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five names are written in options order regardless of their values.
        writer.b()
        writer.s("recommend_message_id")
        nullableIntAdapter.toJson(writer, value_.recommend_message_id)
        writer.s("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.s("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.s("content_flag")
        nullableBooleanAdapter.toJson(writer, value_.content_flag)
        writer.s("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.l()
    }
}
