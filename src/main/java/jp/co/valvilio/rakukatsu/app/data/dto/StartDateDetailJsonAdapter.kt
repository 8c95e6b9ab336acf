/*
 * Converts a StartDateDetail to and from a JSON object whose six keys match its properties.
 * Reading walks the object key by key, matches each name against the options table, and decodes it
 * with one of two shared adapters, Int? or String?. Writing emits the same six keys in a fixed
 * order. Every property is nullable, so no key is required.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class StartDateDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartDateDetail>() {
    /**
     * Position in this list is the index selectName returns, so it must match the when branches in
     * fromJson; adding or reordering a key means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "event_start_date", "event_end_date", "schedule_id", "facility_name")

    /**
     * One nullable Int adapter serves both id and schedule_id. The name argument does not tie it
     * to a single field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(StartDateDetail)"

    override fun fromJson(reader: JsonReader): StartDateDetail {
        reader.beginObject()
        // A key absent from the JSON leaves its local at null, which the constructor then
        // receives; an explicit JSON null gives the same result.
        var id: Int? = null
        var title: String? = null
        var event_start_date: String? = null
        var event_end_date: String? = null
        var schedule_id: Int? = null
        var facility_name: String? = null
        // If a key repeats, the value read last overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.nullableIntAdapter.fromJson(reader)
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> event_start_date = this.nullableStringAdapter.fromJson(reader)
                3 -> event_end_date = this.nullableStringAdapter.fromJson(reader)
                4 -> schedule_id = this.nullableIntAdapter.fromJson(reader)
                5 -> facility_name = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName consumes the unmatched key and skipValue its
                    // whole value, nested objects or arrays included, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartDateDetail(
            id = id,
            title = title,
            event_start_date = event_start_date,
            event_end_date = event_end_date,
            schedule_id = schedule_id,
            facility_name = facility_name,
        )
    }

    /**
     * A null value_ throws at once; wrap with nullSafe() to write null. Whether null properties
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: StartDateDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("event_start_date")
        this.nullableStringAdapter.toJson(writer, value_.event_start_date)
        writer.name("event_end_date")
        this.nullableStringAdapter.toJson(writer, value_.event_end_date)
        writer.name("schedule_id")
        this.nullableIntAdapter.toJson(writer, value_.schedule_id)
        writer.name("facility_name")
        this.nullableStringAdapter.toJson(writer, value_.facility_name)
        writer.endObject()
    }
}
