/*
 * Converts UnreadNotificationsResponse to and from a JSON object with a required integer "unread".
 * fromJson rejects both an explicit null and a missing key by throwing errors built with Moshi's
 * Util, and it skips any other keys. toJson writes the single key from the instance.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "EqualsOrHashCode", "RedundantVisibilityModifier", "RedundantUnitReturnType", "ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class UnreadNotificationsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnreadNotificationsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unread")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unread")

  public override fun toString(): String = "GeneratedJsonAdapter(UnreadNotificationsResponse)"

  public override fun fromJson(reader: JsonReader): UnreadNotificationsResponse {
    var _reader: JsonReader = reader
    _reader.beginObject()
    // Held as nullable so that a value still null after the loop shows the key never appeared.
    var unread: Int? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A present null such as {"unread":null} fails here with unexpectedNull instead of
        // becoming 0.
        0 -> unread = intAdapter.fromJson(_reader) ?:
            throw Util.unexpectedNull("unread", "unread", _reader)
        -1 -> {
// Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // For {} unread is still null here, so missingProperty is thrown; {"unread":3} yields unread =
    // 3.
    return UnreadNotificationsResponse(
        unread = unread ?: throw Util.missingProperty("unread", "unread", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: UnreadNotificationsResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("unread")
    intAdapter.toJson(_writer, value_.unread)
    _writer.endObject()
  }
}
