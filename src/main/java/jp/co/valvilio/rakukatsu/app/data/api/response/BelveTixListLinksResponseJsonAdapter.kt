/*
 * Maps a pagination links object to BelveTixListLinksResponse and back. first and last must be
 * non-null strings, while prev and next may be absent or null and are kept as untyped values.
 * fromJson reads keys into locals and ignores unknown keys. It checks the required pair only after
 * endObject, and toJson writes all four keys back.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BelveTixListLinksResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelveTixListLinksResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("first", "last", "prev", "next")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "first")

  /**
   * Shared by prev and next; because the target type is Any, the value keeps the JSON's own shape,
   * so a string becomes a String, a number a Double and an object a Map.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, setOf(),
      "prev")

  override fun toString(): String = "GeneratedJsonAdapter(BelveTixListLinksResponse)"

  override fun fromJson(reader: JsonReader): BelveTixListLinksResponse {
    reader.beginObject()
    var first: String? = null
    var last: String? = null
    var prev: Any? = null
    var next: Any? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          first = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first", "first",
              reader)
        }
        1 -> {
          last = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last", "last",
              reader)
        }
        // No null check here, so an explicit JSON null and a missing key both leave prev or next
        // null and cannot be told apart afterwards.
        2 -> {
          prev = nullableAnyAdapter.fromJson(reader)
        }
        3 -> {
          next = nullableAnyAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return BelveTixListLinksResponse(
        first = first ?: throw Util.missingProperty("first", "first", reader),
        last = last ?: throw Util.missingProperty("last", "last", reader),
        prev = prev,
        next = next
    )
  }

  /**
   * The nullable adapter is given prev and next as they are, so a null value is passed through
   * rather than the key being dropped.
   */
  override fun toJson(writer: JsonWriter, value_: BelveTixListLinksResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("first")
    stringAdapter.toJson(writer, value_.first)
    writer.name("last")
    stringAdapter.toJson(writer, value_.last)
    writer.name("prev")
    nullableAnyAdapter.toJson(writer, value_.prev)
    writer.name("next")
    nullableAnyAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
