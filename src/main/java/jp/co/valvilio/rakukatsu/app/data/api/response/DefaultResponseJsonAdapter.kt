/*
 * Converts DefaultResponse to and from a JSON object keyed by "id", whose value is decoded as a
 * nullable Int. Unknown keys are skipped, so {"id":5,"x":1} gives id 5, while {} or {"id":null}
 * leave id null. Writing always emits "id", as null when unset. A null top-level value throws
 * instead of being written.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DefaultResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultResponse>() {
    public override fun toString(): String = buildString {
            append("GeneratedJsonAdapter(").append("DefaultResponse").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * The boxed Integer type lets JSON null decode to null rather than fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    public override fun fromJson(reader: JsonReader): DefaultResponse {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DefaultResponse(id = id)
    }

    public override fun toJson(writer: JsonWriter, value_: DefaultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
