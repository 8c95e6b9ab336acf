/*
 * Converts a heart-rate detail JSON object to and from HeartRateDetailResponse. fromJson reads
 * keys in any order into nullable locals and skips unknown ones. After endObject it builds the
 * object and throws for any required field left unset. id, user_id and heart_rate share one Int
 * adapter, and editable_flag is the only field that may be null or absent. toJson writes all five
 * keys in declaration order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartRateDetailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HeartRateDetailResponse>() {
  /**
   * The position of each name here is the selectName result handled in the when below, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("id", "user_id", "heart_rate", "editable_flag", "measured_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "editable_flag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "measured_at")

  override fun toString(): String = "GeneratedJsonAdapter(HeartRateDetailResponse)"

  override fun fromJson(reader: JsonReader): HeartRateDetailResponse {
    var id: Int? = null
    var user_id: Int? = null
    var heart_rate: Int? = null
    var editable_flag: Boolean? = null
    var measured_at: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          // A JSON null on a required key fails here with unexpectedNull, unlike an absent key,
          // which fails with missingProperty only after endObject.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          user_id = intAdapter.fromJson(reader)
          if (user_id == null) {
            throw Util.unexpectedNull("user_id", "user_id", reader)
          }
        }
        2 -> {
          heart_rate = intAdapter.fromJson(reader)
          if (heart_rate == null) {
            throw Util.unexpectedNull("heart_rate", "heart_rate", reader)
          }
        }
        // A JSON null and an absent key both leave editable_flag null, and neither raises an
        // error.
        3 -> editable_flag = nullableBooleanAdapter.fromJson(reader)
        4 -> {
          measured_at = stringAdapter.fromJson(reader)
          if (measured_at == null) {
            throw Util.unexpectedNull("measured_at", "measured_at", reader)
          }
        }
      }
    }
    reader.endObject()
    // Example: {"id":1,"user_id":2,"heart_rate":70,"measured_at":"x"} yields editable_flag = null,
    // and dropping "heart_rate" from it throws missingProperty for heart_rate.
    return HeartRateDetailResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
        heart_rate = heart_rate ?: throw Util.missingProperty("heart_rate", "heart_rate", reader),
        editable_flag = editable_flag,
        measured_at = measured_at ?: throw Util.missingProperty("measured_at", "measured_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeartRateDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.name("heart_rate")
    intAdapter.toJson(writer, value_.heart_rate)
    writer.name("editable_flag")
    // A null flag is handed to the writer as JSON null, so whether the key appears in the output
    // depends on the writer's serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.editable_flag)
    writer.name("measured_at")
    stringAdapter.toJson(writer, value_.measured_at)
    writer.endObject()
  }
}
