/*
 * Converts the paging metadata object of an API response between JSON and PagingMetaResponse using
 * Moshi. fromJson walks the object key by key. It matches each name against the options table and
 * hands the value to an Int, nullable Int or nullable String adapter. It builds the result once
 * the object is closed. toJson writes the same seven keys back in a fixed order. The three value
 * adapters are created once in the constructor and reused on every call.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PagingMetaResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagingMetaResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_page",
        "from",
        "last_page",
        "path",
        "per_page",
        "to",
        "total",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "current_page")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null,
     * unlike intAdapter, which is built from the primitive class.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "from")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "path")

    public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("PagingMetaResponse").append(')') }

    public override fun fromJson(reader: JsonReader): PagingMetaResponse {
        // Each field starts as null, so after the loop a null marks a required key that never
        // appeared; a repeated key simply overwrites the earlier value.
        var current_page: Int? = null
        var from: Int? = null
        var last_page: Int? = null
        var path: String? = null
        var per_page: Int? = null
        var to: Int? = null
        var total: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> current_page = this.intAdapter.fromJson(reader) ?: throw
                    unexpectedNull("current_page", "current_page", reader)
                1 -> from = this.nullableIntAdapter.fromJson(reader)
                2 -> last_page = this.intAdapter.fromJson(reader) ?: throw
                    unexpectedNull("last_page", "last_page", reader)
                3 -> path = this.nullableStringAdapter.fromJson(reader)
                4 -> per_page = this.nullableIntAdapter.fromJson(reader)
                5 -> to = this.nullableIntAdapter.fromJson(reader)
                6 -> total = this.intAdapter.fromJson(reader) ?: throw
                    unexpectedNull("total", "total", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here. For example,
        // {"current_page":2,"last_page":5,"total":48} yields from, path, per_page and to as null,
        // while leaving out total throws missingProperty.
        return PagingMetaResponse(
            current_page = current_page ?: throw missingProperty("current_page", "current_page",
                reader),
            from = from,
            last_page = last_page ?: throw missingProperty("last_page", "last_page", reader),
            path = path,
            per_page = per_page,
            to = to,
            total = total ?: throw missingProperty("total", "total", reader),
        )
    }

    /**
     * Every key is written, including the nullable ones; whether a null value appears in the
     * output depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: PagingMetaResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_page")
        this.intAdapter.toJson(writer, value_.current_page)
        writer.name("from")
        this.nullableIntAdapter.toJson(writer, value_.from)
        writer.name("last_page")
        this.intAdapter.toJson(writer, value_.last_page)
        writer.name("path")
        this.nullableStringAdapter.toJson(writer, value_.path)
        writer.name("per_page")
        this.nullableIntAdapter.toJson(writer, value_.per_page)
        writer.name("to")
        this.nullableIntAdapter.toJson(writer, value_.to)
        writer.name("total")
        this.intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
