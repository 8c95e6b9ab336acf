/*
 * Converts PagingLinksResponse to and from a JSON object with the keys first, last, prev and next,
 * each an optional String. fromJson collects matching keys into locals in any order and skips the
 * rest, and toJson writes the four keys back in the same fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PagingLinksResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagingLinksResponse>() {
    /**
     * Indices 0 to 3 here are the branch numbers in fromJson, so the list and the branches must
     * change together.
     */
    private val options = JsonReader.Options.of("first", "last", "prev", "next")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "first")

    override fun toString(): String = "GeneratedJsonAdapter(PagingLinksResponse)"

    /**
     * No key is required: {"next":"p2"} gives first, last and prev as null and next as "p2".
     */
    override fun fromJson(reader: JsonReader): PagingLinksResponse {
        var first: String? = null
        var last: String? = null
        var prev: String? = null
        var next: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> first = nullableStringAdapter.fromJson(reader)
                1 -> last = nullableStringAdapter.fromJson(reader)
                2 -> prev = nullableStringAdapter.fromJson(reader)
                3 -> next = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PagingLinksResponse(first = first, last = last, prev = prev, next = next)
    }

    /**
     * A null response throws NullPointerException instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PagingLinksResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first")
        nullableStringAdapter.toJson(writer, value_.first)
        writer.name("last")
        nullableStringAdapter.toJson(writer, value_.last)
        writer.name("prev")
        nullableStringAdapter.toJson(writer, value_.prev)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.endObject()
    }
}
