/*
 * Maps a JSON object with optional integer "id" and "result" keys to PostFamilyIdResponse and
 * back. Neither key is required: a null or absent one stays null, and other keys are skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of PostFamilyIdResponse, in the form moshi-kotlin-codegen writes. */
class PostFamilyIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostFamilyIdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "result")
    /**
     * A boxed Long adapter reads a JSON null as null instead of failing. A number with a fraction,
     * such as 1.5, or one outside the Long range fails to read.
     */
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    private val resultAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(PostFamilyIdResponse)"

    override fun fromJson(reader: JsonReader): PostFamilyIdResponse {
        var id: Long? = null
        var result: Long? = null
        reader.beginObject()
        // Keys may come in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> result = resultAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed, name then value, so the loop moves on to the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostFamilyIdResponse(
            id = id,
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostFamilyIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Whether a null id is written as "id":null or dropped depends on the writer's
        // serializeNulls setting.
        idAdapter.toJson(writer, value_.id)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
