/*
 * Parses and writes DeleteLikeResponse, whose JSON must hold a non-null boolean under "result".
 * Unknown keys are skipped while scanning. A JSON null for "result" raises unexpectedNull at once.
 * A missing key raises missingProperty after the object closes. For example,
 * {"result":false,"extra":[1]} yields result false, and {} throws. Writing emits exactly one key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteLikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteLikeResponse>() {
    public override fun toString(): String = buildString {
            append("GeneratedJsonAdapter(").append("DeleteLikeResponse").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "result")

    public override fun fromJson(reader: JsonReader): DeleteLikeResponse {
        var result: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = booleanAdapter.fromJson(reader)
                    // This guard keeps a null from reaching the non-null constructor argument
                    // below.
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throw fires only if no "result" key appeared anywhere in the object.
        return DeleteLikeResponse(result = result ?: throw Util.missingProperty("result", "result",
                reader))
    }

    public override fun toJson(writer: JsonWriter, value_: DeleteLikeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
