/*
 * Maps FriendInfoResponse to and from a JSON object in which friend_name and friend_id are both
 * mandatory. fromJson collects the two values into nullable locals while it scans and checks them
 * only after the object closes. Because of that, the order of the fields in the input does not
 * matter. One non-null string adapter serves both keys.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FriendInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FriendInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("friend_name", "friend_id")
  
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
        emptySet(), "friend_name")

    override fun fromJson(reader: JsonReader): FriendInfoResponse {
      var friend_name: String? = null
      var friend_id: String? = null
  
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit JSON null for either key fails at once through unexpectedNull, before the
          // rest of the object is read.
          0 -> friend_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friend_name", "friend_name", reader)
          1 -> friend_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friend_id", "friend_id", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // A key that never appeared leaves its local null, so missingProperty throws here. For
      // example, {"friend_name":"A"} fails on friend_id.
      return FriendInfoResponse(
          friend_name = friend_name ?: throw Util.missingProperty("friend_name", "friend_name", reader),
          friend_id = friend_id ?: throw Util.missingProperty("friend_id", "friend_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FriendInfoResponse?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name(
          "friend_name")
      stringAdapter.toJson(writer, value_.friend_name)
      writer.name(
          "friend_id")
      stringAdapter.toJson(writer, value_.friend_id)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FriendInfoResponse)"
}
