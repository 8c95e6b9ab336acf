/*
 * Reads and writes Group objects with Moshi as JSON objects keyed group_id, group_name, group_type
 * and entry_status. fromJson matches each key by its index in options, so the order of options
 * must match the when branches. toJson writes the four keys in that same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupJsonAdapter(moshi: Moshi) : JsonAdapter<Group>() {
    /**
     * selectName returns these positions, 0 to 3, which are the branch values in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("group_id", "group_name", "group_type", "entry_status")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "group_id")

    /**
     * One adapter serves all three optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "group_name")

    override fun toString(): String = "GeneratedJsonAdapter(Group)"

    override fun fromJson(reader: JsonReader): Group {
        reader.beginObject()
        var groupId: Int? = null
        var groupName: String? = null
        var groupType: String? = null
        var entryStatus: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for group_id fails here at once, before the missing-key check.
                0 -> groupId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("group_id", "group_id", reader)
                1 -> groupName = nullableStringAdapter.fromJson(reader)
                2 -> groupType = nullableStringAdapter.fromJson(reader)
                3 -> entryStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no group_id key was seen, groupId is still null, so construction throws; absent
        // string keys just stay null.
        return Group(
            groupId ?: throw Util.missingProperty("group_id", "group_id", reader),
            groupName,
            groupType,
            entryStatus
        )
    }

    override fun toJson(writer: JsonWriter, value_: Group?) {
        // Nulls are refused here; only the nullSafe wrapper handles them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_id")
        intAdapter.toJson(writer, value_.group_id)
        writer.name("group_name")
        nullableStringAdapter.toJson(writer, value_.group_name)
        writer.name("group_type")
        nullableStringAdapter.toJson(writer, value_.group_type)
        writer.name("entry_status")
        nullableStringAdapter.toJson(writer, value_.entry_status)
        writer.endObject()
    }
}
