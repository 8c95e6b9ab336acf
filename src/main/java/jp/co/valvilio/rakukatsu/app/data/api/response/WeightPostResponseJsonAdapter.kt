/*
 * Converts WeightPostResponse to and from JSON with Moshi. fromJson matches names against the
 * options table, collects the values into nullable locals and then requires id, while the three
 * flags may be absent or null. toJson writes all four names back in a fixed order through the same
 * adapters.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class WeightPostResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeightPostResponse>() {
  /**
   * The when branches in fromJson rely on indices 0 to 3 following this name order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "achieved_flag", "review_dialog_flag", "premium_dialog_flag")

  /**
   * Adapter for the primitive Int type, so id is read as a JSON number and cannot come back as a
   * value meaning absent.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Boxed Boolean so a JSON null yields null; all three flags share this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "achieved_flag")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WeightPostResponse").append(')') }

  override fun fromJson(reader: JsonReader): WeightPostResponse {
    var id: Int? = null
    var achieved_flag: Boolean? = null
    var review_dialog_flag: Boolean? = null
    var premium_dialog_flag: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is the only required field: a null id is rejected here, and a missing id is rejected
        // when the object is built after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> achieved_flag = nullableBooleanAdapter.fromJson(reader)
        2 -> review_dialog_flag = nullableBooleanAdapter.fromJson(reader)
        3 -> premium_dialog_flag = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":5,"achieved_flag":true} gives id 5, achieved_flag true and the other two
    // flags null; {} throws missingProperty for id.
    return WeightPostResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        achieved_flag = achieved_flag,
        review_dialog_flag = review_dialog_flag,
        premium_dialog_flag = premium_dialog_flag
    )
  }

  /**
   * A null value is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: WeightPostResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      intAdapter.toJson(writer, value_.id)
      writer.name("achieved_flag")
      nullableBooleanAdapter.toJson(writer, value_.achieved_flag)
      writer.name("review_dialog_flag")
      nullableBooleanAdapter.toJson(writer, value_.review_dialog_flag)
      writer.name("premium_dialog_flag")
      nullableBooleanAdapter.toJson(writer, value_.premium_dialog_flag)
      writer.endObject()
  }
}
