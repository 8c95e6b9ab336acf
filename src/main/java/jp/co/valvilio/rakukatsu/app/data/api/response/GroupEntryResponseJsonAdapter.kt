/*
 * Converts a GroupEntryResponse to and from a JSON object with the keys grouping_name, result and
 * group. Each key has its own delegate: a String adapter, a primitive Int adapter, and the adapter
 * Moshi supplies for the nested GroupResponse type. All three fields are required, so fromJson
 * throws if any value is null or any key is absent. toJson writes the keys in that fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupEntryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupEntryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("grouping_name", "result", "group")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grouping_name")

  /**
   * Int::class.java resolves to the primitive int type, which matches the non-null result field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "result")

  /**
   * Reading the nested group object is left entirely to this adapter. This class only requires
   * that it returns a non-null value.
   */
  private val groupResponseAdapter: JsonAdapter<GroupEntryResponse.GroupResponse> =
      moshi.adapter(GroupEntryResponse.GroupResponse::class.java, emptySet(), "group")

  override fun toString(): String = "GeneratedJsonAdapter(GroupEntryResponse)"

  override fun fromJson(reader: JsonReader): GroupEntryResponse {
    reader.beginObject()

    var grouping_name: String? = null
    var result: Int? = null
    var group: GroupEntryResponse.GroupResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> grouping_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grouping_name",
            "grouping_name", reader)
        1 -> result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
        2 -> group = groupResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"grouping_name":"a","result":1} is read to the end and then throws for the
    // missing group.
    return GroupEntryResponse(
        grouping_name = grouping_name ?: throw Util.missingProperty("grouping_name", "grouping_name", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader),
        group = group ?: throw Util.missingProperty("group", "group", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupEntryResponse?) {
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
