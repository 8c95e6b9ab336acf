/*
 * Reads and writes TypedBanner as a JSON object with the keys "type", "message" and "link".
 * fromJson loops over the names, maps each through options to an index, and stores the decoded
 * string in a local. After endObject it builds the TypedBanner. toJson writes all three keys in
 * that same order through one shared string adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "EqualsOrHashCode", "RedundantVisibilityModifier", "RedundantUnitReturnType", "ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class TypedBannerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TypedBanner>() {
  /**
   * This order fixes indices 0, 1 and 2 in fromJson's when; reordering the names without changing
   * the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "message",
      "link")

  /**
   * One nullable string adapter serves all three fields, and "type" is only the name passed to
   * moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  public override fun toString(): String = "GeneratedJsonAdapter(TypedBanner)"

  public override fun fromJson(reader: JsonReader): TypedBanner {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var type: String? = null
    var message: String? = null
    var link: String? = null
    // Keys missing from the input leave their field null; for example, {"type":"x"} yields a null
    // message and a null link.
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(_reader)
        1 -> message = nullableStringAdapter.fromJson(_reader)
        2 -> link = nullableStringAdapter.fromJson(_reader)
        -1 -> {
// Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return TypedBanner(
        type = type,
        message = message,
        link = link
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: TypedBanner?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("type")
    nullableStringAdapter.toJson(_writer, value_.type)
    _writer.name("message")
    nullableStringAdapter.toJson(_writer, value_.message)
    _writer.name("link")
    nullableStringAdapter.toJson(_writer, value_.link)
    _writer.endObject()
  }
}
