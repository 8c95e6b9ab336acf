/*
 * Reads and writes SendInvitationCodeToEntryResponse as a JSON object with the keys grouping_name,
 * result and group. The nested group object goes to a GroupResponse adapter taken from the same
 * Moshi instance. fromJson stores each recognised key in a nullable local and skips the others.
 * Once the object closes, it requires all three keys. toJson writes the three keys in a fixed
 * order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.rakukatsu.app.data.api.response.SendInvitationCodeToEntryResponse.GroupResponse

class SendInvitationCodeToEntryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendInvitationCodeToEntryResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("grouping_name", "result", "group")
    /**
     * The type is nullable, but the ?: throw in fromJson still rejects a null grouping_name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "grouping_name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "result")
    private val groupResponseAdapter: JsonAdapter<GroupResponse?> =
        moshi.adapter(GroupResponse::class.java, emptySet(), "group")

    override fun toString(): String = "GeneratedJsonAdapter(SendInvitationCodeToEntryResponse)"
    override fun fromJson(reader: JsonReader): SendInvitationCodeToEntryResponse {
        reader.beginObject()
        var grouping_name: String? = null
        var result: Int? = null
        var group: GroupResponse? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later assignment overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> grouping_name =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "grouping_name",
                        "grouping_name",
                        reader
                    )
                1 -> result =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                // A JSON null group throws unexpectedNull before the nested adapter's result is
                // stored.
                2 -> group =
                    groupResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked left to right, so {"result":1,"group":{}} reports
        // grouping_name as missing before group is looked at.
        return SendInvitationCodeToEntryResponse(
            grouping_name = grouping_name ?: throw Util.missingProperty("grouping_name", "grouping_name",
                reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            group = group ?: throw Util.missingProperty("group", "group", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendInvitationCodeToEntryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grouping_name")
        stringAdapter.toJson(writer, value_.grouping_name)
        writer.name("result")
        intAdapter.toJson(writer, value_.result)
        writer.name("group")
        groupResponseAdapter.toJson(writer, value_.group)
        writer.endObject()
    }
}
