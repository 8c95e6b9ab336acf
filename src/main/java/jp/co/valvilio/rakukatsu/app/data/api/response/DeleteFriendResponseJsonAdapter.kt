/*
 * Converts DeleteFriendResponse to and from JSON with a required, non-null "result" boolean.
 * Reading scans the keys and skips unknown ones. A null value for "result" fails when it is read.
 * An object without the key fails after endObject through Util.missingProperty. So {"result":true}
 * parses, but {} and {"result":null} throw. Writing always emits the single key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteFriendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteFriendResponse>() {
    public override fun toString(): String = buildString {
            append("GeneratedJsonAdapter(").append("DeleteFriendResponse").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "result")

    public override fun fromJson(reader: JsonReader): DeleteFriendResponse {
        // This is nullable only to track whether the key was seen. The non-null constructor
        // argument is enforced after the loop.
        var result: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = booleanAdapter.fromJson(reader)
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
        // This runs after the whole object is consumed, so the error for a missing "result" comes
        // only once every key has been checked.
        return DeleteFriendResponse(result = result ?: throw Util.missingProperty("result", "result",
                reader))
    }

    public override fun toJson(writer: JsonWriter, value_: DeleteFriendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
