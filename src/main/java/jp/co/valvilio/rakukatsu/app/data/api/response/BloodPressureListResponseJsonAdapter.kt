/*
 * Converts BloodPressureListResponse to and from JSON with Moshi. The constructor builds one child
 * adapter per value type, and both directions reuse them. fromJson maps each key to an index
 * through options, stores the value in a local, and builds the object after the closing brace.
 * toJson writes all nine properties in a fixed order. The key order in options must stay in step
 * with the when branches in fromJson.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BloodPressureListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BloodPressureListResponse>() {
  /**
   * selectName returns a key's position in this list, so "target" is 0 and "user_plan" is 8,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "target", "display_target", "average", "systolic_range", "diastolic_range", "data",
      "available_flag", "enterable_flag", "user_plan")

  /**
   * Shared by target and display_target; fromJson turns a JSON null read through this adapter into
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "target")

  /**
   * Shared by average, systolic_range and diastolic_range, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "average")

  private val nullableListOfBloodPressureResponseAdapter:
      JsonAdapter<List<BloodPressureResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BloodPressureResponse::class.java), emptySet(), "data")

  /**
   * Uses the boxed Boolean type so a JSON null can be held; shared by available_flag and
   * enterable_flag.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "available_flag")

  private val nullableListOfUserPlanResponseAdapter:
      JsonAdapter<List<UserPlanResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserPlanResponse::class.java),
      emptySet(), "user_plan")

  /**
   * The reader must sit at the start of a JSON object. Every local starts as null, so after the
   * loop a missing key can be told apart. A missing required key throws missingProperty, while a
   * required key given as explicit null throws unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): BloodPressureListResponse {
    reader.beginObject()

    var target: String? = null
    var display_target: String? = null
    var average: String? = null
    var systolic_range: String? = null
    var diastolic_range: String? = null
    var data: List<BloodPressureResponse>? = null
    var available_flag: Boolean? = null
    var enterable_flag: Boolean? = null
    var user_plan: List<UserPlanResponse>? = null

    // If a key appears twice, its later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "target", "target", reader)
        1 -> display_target = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("display_target", "display_target", reader)

        // For optional keys, an explicit null and an absent key both leave the property null.
        2 -> average = nullableStringAdapter.fromJson(reader)
        3 -> systolic_range = nullableStringAdapter.fromJson(reader)
        4 -> diastolic_range = nullableStringAdapter.fromJson(reader)
        5 -> data = nullableListOfBloodPressureResponseAdapter.fromJson(reader)
        6 -> available_flag = nullableBooleanAdapter.fromJson(reader)
        7 -> enterable_flag = nullableBooleanAdapter.fromJson(reader)
        8 -> user_plan = nullableListOfUserPlanResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left after this object.
    reader.endObject()
    // Example: {"target":"a","display_target":"b"} yields an object whose other seven properties
    // are null.
    return BloodPressureListResponse(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        display_target = display_target ?: throw Util.missingProperty(
            "display_target", "display_target", reader),
        average = average,
        systolic_range = systolic_range,
        diastolic_range = diastolic_range,
        data = data,
        available_flag = available_flag,
        enterable_flag = enterable_flag,
        user_plan = user_plan
            )
  }

  /**
   * A null value is rejected; nullable values need the nullSafe wrapper named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: BloodPressureListResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including null ones; whether a null shows up as JSON null or is
    // dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("display_target")
    stringAdapter.toJson(writer, value_.display_target)
    writer.name("average")
    nullableStringAdapter.toJson(writer, value_.average)
    writer.name("systolic_range")
    nullableStringAdapter.toJson(writer, value_.systolic_range)
    writer.name("diastolic_range")
    nullableStringAdapter.toJson(writer, value_.diastolic_range)
    writer.name("data")
    nullableListOfBloodPressureResponseAdapter.toJson(writer, value_.data)
    writer.name("available_flag")
    nullableBooleanAdapter.toJson(writer, value_.available_flag)
    writer.name("enterable_flag")
    nullableBooleanAdapter.toJson(writer, value_.enterable_flag)
    writer.name("user_plan")
    nullableListOfUserPlanResponseAdapter.toJson(writer, value_.user_plan)
    writer.endObject()
  }

  /**
   * Produces "GeneratedJsonAdapter(BloodPressureListResponse)".
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BloodPressureListResponse").append(')') }
}
