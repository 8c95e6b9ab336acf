/*
 * Converts a WeightDetailResponse to and from a JSON object with five fields. fromJson matches
 * each name to its index in the options table, stores the value in a nullable local and skips
 * unknown names. After endObject it requires every field except editable_flag to have been seen.
 * toJson always writes all five names in options order, writing editable_flag even when it is
 * null. id and user_id share one int adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [WeightDetailResponse].
 */
public class WeightDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeightDetailResponse>() {
  /**
   * Positions here are the indices selectName returns in fromJson; for example, user_id maps to 1
   * and measured_at to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id",
      "body_weight", "editable_flag", "measured_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "body_weight")

  /**
   * Uses the boxed Boolean type, so a JSON null reads as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "editable_flag")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "measured_at")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("WeightDetailResponse").append(')')
  }

  public override
 fun fromJson(reader: JsonReader): WeightDetailResponse {
    var id: Int? = null
    var user_id: Int? = null
    var body_weight: Double? = null
    var editable_flag: Boolean? = null
    var measured_at: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null in a required field throws at once; a missing field is caught later,
          // in the constructor call.
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        1 -> {
          user_id = intAdapter.fromJson(reader) ?: throw unexpectedNull("user_id", "user_id",
              reader)
        }
        2 -> {
          body_weight = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("body_weight",
              "body_weight", reader)
        }
        3 -> {
          // There is no null check, so a null or absent editable_flag leaves the property null.
          editable_flag = nullableBooleanAdapter.fromJson(reader)
        }
        4 -> {
          measured_at = stringAdapter.fromJson(reader) ?: throw unexpectedNull("measured_at",
              "measured_at", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so if both id and measured_at are absent, the
    // error names id.
    return WeightDetailResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        user_id = user_id ?: throw missingProperty("user_id", "user_id", reader),
        body_weight = body_weight ?: throw missingProperty("body_weight", "body_weight", reader),
        editable_flag = editable_flag,
        measured_at = measured_at ?: throw missingProperty("measured_at", "measured_at", reader)
    )
  }

  public override
 fun toJson(writer: JsonWriter, value_: WeightDetailResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.name("body_weight")
    doubleAdapter.toJson(writer, value_.body_weight)
    writer.name("editable_flag")
    nullableBooleanAdapter.toJson(writer, value_.editable_flag)
    writer.name("measured_at")
    stringAdapter.toJson(writer, value_.measured_at)
    writer.endObject()
  }
}
