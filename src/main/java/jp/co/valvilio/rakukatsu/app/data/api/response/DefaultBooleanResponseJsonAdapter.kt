/*
 * Converts DefaultBooleanResponse to and from a JSON object whose only known key is "result".
 * Reading walks the keys, decodes "result" with a nullable boolean adapter and skips all others. A
 * missing, null or unrelated payload still yields an object with result null, so {} and {"x":1}
 * both parse. Writing always emits "result", as JSON null when unset.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultBooleanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultBooleanResponse>() {
    public override fun toString(): String = buildString {
            append("GeneratedJsonAdapter(").append("DefaultBooleanResponse").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * javaObjectType requests the boxed Boolean adapter, which reads a JSON null as null instead
     * of rejecting it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "result")

    public override fun fromJson(reader: JsonReader): DefaultBooleanResponse {
        var result: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "result" and -1 for anything else without consuming the
            // name. In that case both the name and its value must be skipped so the reader lands
            // on the next key.
            when (reader.selectName(options)) {
                0 -> result = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DefaultBooleanResponse(result = result)
    }

    public override fun toJson(writer: JsonWriter, value_: DefaultBooleanResponse?) {
        // A null top-level value is refused here, not written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableBooleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
