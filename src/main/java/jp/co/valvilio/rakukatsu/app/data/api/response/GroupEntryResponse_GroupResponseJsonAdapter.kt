/*
 * Converts between JSON objects and GroupEntryResponse.GroupResponse values with Moshi. fromJson
 * walks the object's keys, matches each against a fixed list of four names, decodes the value
 * through a shared int or string adapter and skips any other key. It builds the result only after
 * the object closes, once all four fields were seen. toJson writes the same four keys in a fixed
 * order. Both directions reject a JSON null for any field.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupEntryResponse_GroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupEntryResponse.GroupResponse>() {

    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson switch on, so reordering this list would send values into the wrong
     * fields.
     */
    private val options = JsonReader.Options.of("id", "group_name", "group_type", "entry_status")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * This one string adapter serves group_name, group_type and entry_status alike.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
      "group_name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupEntryResponse.GroupResponse)"
    }

    override fun fromJson(reader: JsonReader): GroupEntryResponse.GroupResponse {
        // Every local starts as null, so a null left after the loop means that key never appeared
        // in the object.
        var id: Int? = null
        var group_name: String? = null
        var group_type: String? = null
        var entry_status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null fails right here with
                // unexpectedNull, while an absent key fails later at construction. If a key
                // appears twice, the later value overwrites the earlier one.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> group_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group_name", "group_name", reader)
                2 -> group_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group_type", "group_type", reader)
                3 -> entry_status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry_status", "entry_status", reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":3,"group_name":"a","group_type":"b"} leaves entry_status null, so
        // missingProperty is thrown for entry_status.
        return GroupEntryResponse.GroupResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            group_name ?: throw Util.missingProperty("group_name", "group_name", reader),
            group_type ?: throw Util.missingProperty("group_type", "group_type", reader),
            entry_status ?: throw Util.missingProperty("entry_status", "entry_status", reader)
        )
    }

    /**
     * A null value is refused outright; callers that need to write nullable values must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: GroupEntryResponse.GroupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("group_name")
        stringAdapter.toJson(writer, value_.group_name)
        writer.name("group_type")
        stringAdapter.toJson(writer, value_.group_type)
        writer.name("entry_status")
        stringAdapter.toJson(writer, value_.entry_status)
        writer.endObject()
    }
}
