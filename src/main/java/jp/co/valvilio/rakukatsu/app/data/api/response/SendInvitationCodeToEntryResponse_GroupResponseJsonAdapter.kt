/*
 * Converts the nested GroupResponse to and from a JSON object with id, group_name, group_type and
 * entry_status. One Int adapter handles id, and one String adapter handles all three string keys.
 * fromJson loops over the object's keys, keeping matches and skipping the rest. After endObject it
 * builds the value and throws for any key that was absent. toJson writes all four keys in
 * declaration order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendInvitationCodeToEntryResponse_GroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendInvitationCodeToEntryResponse.GroupResponse>() {
    /**
     * The order here fixes the indices that selectName returns (0 id, 1 group_name, 2 group_type,
     * 3 entry_status), and the when branches below depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "group_name", "group_type",
            "entry_status")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * Shared by the three string fields; although it is requested under the name group_name, it
     * also decodes group_type and entry_status.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "group_name")

    override fun toString(): String =
            "GeneratedJsonAdapter(SendInvitationCodeToEntryResponse.GroupResponse)"
    override fun fromJson(reader: JsonReader): SendInvitationCodeToEntryResponse.GroupResponse {
        reader.beginObject()
        var id: Int? = null
        var group_name: String? = null
        var group_type: String? = null
        var entry_status: String? = null
        while (reader.hasNext()) {
            // A key not in options gives -1; skipName and then skipValue drop the key and its
            // whole value, nested objects included.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> group_name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group_name", "group_name",
                        reader)
                2 -> group_type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group_type", "group_type",
                        reader)
                3 -> entry_status =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry_status",
                        "entry_status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before completeness is checked, so {"id":3,"group_name":"a"} is
        // read fully and then fails on group_type.
        reader.endObject()
        return SendInvitationCodeToEntryResponse.GroupResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            group_name = group_name ?: throw Util.missingProperty("group_name", "group_name", reader),
            group_type = group_type ?: throw Util.missingProperty("group_type", "group_type", reader),
            entry_status = entry_status ?: throw Util.missingProperty("entry_status", "entry_status",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: SendInvitationCodeToEntryResponse.GroupResponse?) {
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
