/*
 * Converts between a JSON object and SleepTimeListResponse with Moshi. fromJson matches each key
 * against the name table and collects each value into a nullable local. Once the object closes, it
 * requires only target and display_target; the other four fields may be absent or null. The nested
 * lists are delegated to Moshi list adapters built in the constructor. toJson writes all six keys
 * in the table's order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SleepTimeListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SleepTimeListResponse>() {
  /**
   * The index of each name is the branch number that selectName returns in fromJson, so the order
   * here must match the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("target", "display_target",
      "average", "data", "available_flag", "user_plan")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  /**
   * Typed to allow null: a null read for average is kept rather than turned into an exception,
   * unlike target.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "average")

  /**
   * newParameterizedType keeps the element type, so each list entry is decoded as a
   * SleepTimeResponse.
   */
  private val nullableListOfSleepTimeResponseAdapter:
          JsonAdapter<List<SleepTimeResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SleepTimeResponse::class.java),
      emptySet(), "data")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available_flag")

  private val nullableListOfUserPlanResponseAdapter:
          JsonAdapter<List<UserPlanResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserPlanResponse::class.java),
      emptySet(), "user_plan")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SleepTimeListResponse").append(')') }

  override fun fromJson(reader: JsonReader): SleepTimeListResponse {
    var target: String? = null
    var display_target: String? = null
    var average: String? = null
    var data: List<SleepTimeResponse>? = null
    var available_flag: Boolean? = null
    var user_plan: List<UserPlanResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for target throws unexpectedNull, which names the key and the reader's
        // current path.
        0 -> target = stringAdapter.fromJson(reader) ?: throw unexpectedNull("target", "target",
            reader)
        1 -> display_target = stringAdapter.fromJson(reader) ?: throw unexpectedNull("display_target",
            "display_target", reader)
        2 -> average = nullableStringAdapter.fromJson(reader)
        // An absent key or a JSON null leaves data null rather than an empty list, so callers must
        // handle null.
        3 -> data = nullableListOfSleepTimeResponseAdapter.fromJson(reader)
        4 -> available_flag = nullableBooleanAdapter.fromJson(reader)
        5 -> user_plan = nullableListOfUserPlanResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes nested arrays or objects whole, which keeps the reader aligned on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only target "x" and display_target "y" yields a response with
    // average, data, available_flag and user_plan all null. Omitting display_target throws
    // missingProperty.
    return SleepTimeListResponse(
        target = target ?: throw missingProperty("target", "target", reader),
        display_target = display_target ?: throw missingProperty("display_target",
            "display_target", reader),
        average = average,
        data = data,
        available_flag = available_flag,
        user_plan = user_plan
    )
  }

  override fun toJson(writer: JsonWriter, value_: SleepTimeListResponse?) {
    // Null is rejected here; wrapping with nullSafe() handles a null value before this check is
    // reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("display_target")
    stringAdapter.toJson(writer, value_.display_target)
    writer.name("average")
    nullableStringAdapter.toJson(writer, value_.average)
    writer.name("data")
    nullableListOfSleepTimeResponseAdapter.toJson(writer, value_.data)
    writer.name("available_flag")
    nullableBooleanAdapter.toJson(writer, value_.available_flag)
    writer.name("user_plan")
    nullableListOfUserPlanResponseAdapter.toJson(writer, value_.user_plan)
    writer.endObject()
  }
}
