/*
 * Maps a JSON object whose single required "result" is an integer to PostFamilyResponse and back.
 * A null "result" fails as soon as it is read; an absent one fails only after the object ends.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of PostFamilyResponse, in the form moshi-kotlin-codegen writes. */
class PostFamilyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostFamilyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    /**
     * The boxed adapter returns null for a JSON null, and fromJson turns that null into an error
     * naming the key.
     */
    private val resultAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(PostFamilyResponse)"

    override fun fromJson(reader: JsonReader): PostFamilyResponse {
        var result: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the body are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so "result" may appear anywhere among the other keys.
        return PostFamilyResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostFamilyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
