/*
 * Maps UserActionResponse to and from a JSON object with the keys "total_grant_point" and
 * "details". fromJson reads a nullable string and a nested DetailResponse through an adapter
 * obtained from moshi. It skips unknown keys and builds the result only after endObject. toJson
 * writes both keys in the same order as options.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "EqualsOrHashCode", "RedundantVisibilityModifier", "RedundantUnitReturnType", "ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class UserActionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserActionResponse>() {
  /**
   * Index 0 is "total_grant_point" and index 1 is "details", and fromJson's branches depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_grant_point",
      "details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "total_grant_point")

  /**
   * Decoding of the nested details object is handed to whatever adapter moshi supplies for
   * DetailResponse.
   */
  private val nullableDetailResponseAdapter: JsonAdapter<DetailResponse?> =
      moshi.adapter(DetailResponse::class.java, emptySet(), "details")

  public override fun toString(): String = "GeneratedJsonAdapter(UserActionResponse)"

  public override fun fromJson(reader: JsonReader): UserActionResponse {
    var _reader: JsonReader = reader
    _reader.beginObject()
    // Both locals start as null, so any key missing from the input is null in the result; for
    // example, {"details":{}} gives total_grant_point null.
    var total_grant_point: String? = null
    var details: DetailResponse? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> total_grant_point = nullableStringAdapter.fromJson(_reader)
        // A repeated "details" key replaces the earlier value, so only the last one survives.
        1 -> details = nullableDetailResponseAdapter.fromJson(_reader)
        -1 -> {
// Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return UserActionResponse(
        total_grant_point = total_grant_point,
        details = details
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: UserActionResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("total_grant_point")
    nullableStringAdapter.toJson(_writer, value_.total_grant_point)
    _writer.name("details")
    nullableDetailResponseAdapter.toJson(_writer, value_.details)
    _writer.endObject()
  }
}
