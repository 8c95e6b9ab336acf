/*
 * Converts between a FriendResponse and a JSON object with the keys friend_name and friend_id, in
 * both directions. fromJson walks the object key by key, and one shared String adapter decodes
 * both values. toJson writes the same two keys in a fixed order. Both fields are required and
 * non-null on read.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FriendResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FriendResponse>() {
  /**
   * The order of names here fixes the branch numbers in fromJson: 0 is friend_name and 1 is
   * friend_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("friend_name", "friend_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "friend_name")

  override fun toString(): String = "GeneratedJsonAdapter(FriendResponse)"

  override fun fromJson(reader: JsonReader): FriendResponse {
    reader.beginObject()

    var friend_name: String? = null
    var friend_id: String? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> friend_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friend_name",
            "friend_name", reader)
        1 -> friend_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friend_id",
            "friend_id", reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails only here, after the whole object has been read. For example,
    // {"friend_name":"a"} throws for friend_id.
    return FriendResponse(
        friend_name = friend_name ?: throw Util.missingProperty("friend_name", "friend_name", reader),
        friend_id = friend_id ?: throw Util.missingProperty("friend_id", "friend_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FriendResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("friend_name")
    stringAdapter.toJson(writer, value_.friend_name)
    writer.name("friend_id")
    stringAdapter.toJson(writer, value_.friend_id)
    writer.endObject()
  }
}
