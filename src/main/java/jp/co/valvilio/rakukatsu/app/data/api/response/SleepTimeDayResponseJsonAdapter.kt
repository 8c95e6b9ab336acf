/*
 * Converts SleepTimeDayResponse to and from JSON objects through Moshi, passing each field to a
 * per-type adapter that is built once from the supplied Moshi instance. fromJson walks the
 * object's keys, matches each against options by position, and skips unknown keys. Only after the
 * whole object is read does it build the response, requiring target and display_target. toJson
 * writes all nine keys in a fixed order and rejects a null value outright.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for adapting [SleepTimeDayResponse] to/from JSON.
 */
class SleepTimeDayResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SleepTimeDayResponse?>() {

  /**
   * The position of each name here is the branch number in fromJson's when, so reordering or
   * inserting names shifts every branch and the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "target", 
      "display_target", "sleep_in_time", "wake_up_time", "sleeping_time", "available_flag", 
      "enterable_flag", "user_plan")

  /**
   * javaObjectType asks for the boxed Integer type, so a JSON null for id decodes to null instead
   * of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, 
      emptySet(), "id")

  /**
   * One adapter serves both target and display_target, and fromJson turns any null it returns into
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), 
      "sleep_in_time")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, 
      emptySet(), "available_flag")

  /**
   * A parameterized List<UserPlanResponse> type makes each element go through whatever adapter
   * Moshi holds for UserPlanResponse.
   */
  private val nullableListOfUserPlanResponseAdapter: JsonAdapter<List<UserPlanResponse>?> = 
      moshi.adapter(Types.newParameterizedType(List::class.java, UserPlanResponse::class.java), emptySet(),
      "user_plan")

  override fun fromJson(reader: JsonReader): SleepTimeDayResponse {
    // Every local starts as null so that, after the loop, a key that never appeared can be told
    // apart from one that did; absent nullable keys simply stay null.
    var id: Int? = null
    var target: String? = null
    var displayTarget: String? = null
    var sleepInTime: String? = null
    var wakeUpTime: String? = null
    var sleepingTime: String? = null
    var availableFlag: Boolean? = null
    var enterableFlag: Boolean? = null
    var userPlan: List<UserPlanResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index of a known key, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its whole value must be consumed so that extra keys from the server
          // don't derail the reader.
          reader.skipName()
          reader.skipValue()
        }
        // Each branch overwrites its local, so if a key is repeated, the last occurrence wins.
        0 -> id = nullableIntAdapter.fromJson(reader)
        // An explicit JSON null for target fails here with unexpectedNull, while a missing key
        // fails later with missingProperty.
        1 -> target = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("target", "target", reader)
        2 -> displayTarget = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("display_target", "display_target", reader)
        3 -> sleepInTime = nullableStringAdapter.fromJson(reader)
        4 -> wakeUpTime = nullableStringAdapter.fromJson(reader)
        5 -> sleepingTime = nullableStringAdapter.fromJson(reader)
        6 -> availableFlag = nullableBooleanAdapter.fromJson(reader)
        7 -> enterableFlag = nullableBooleanAdapter.fromJson(reader)
        8 -> userPlan = nullableListOfUserPlanResponseAdapter.fromJson(reader)
      }
    }
    // The object is closed before construction, so required-key checks run only once every key has
    // been seen.
    reader.endObject()
    // For example, {"target":"a","display_target":"b"} yields a response whose other seven fields
    // are null, and dropping display_target throws missingProperty.
    return SleepTimeDayResponse(
            id = id,
            target = target ?: throw Util.missingProperty("target", "target", reader),
            display_target = displayTarget ?: throw Util.missingProperty("display_target", 
                "display_target", reader),
            sleep_in_time = sleepInTime,
            wake_up_time = wakeUpTime,
            sleeping_time = sleepingTime,
            available_flag = availableFlag,
            enterable_flag = enterableFlag,
            user_plan = userPlan)
  }

  override fun toJson(writer: JsonWriter, value_: SleepTimeDayResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and each nullable field's null handling is
    // left to its own adapter.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("display_target")
    stringAdapter.toJson(writer, value_.display_target)
    writer.name("sleep_in_time")
    nullableStringAdapter.toJson(writer, value_.sleep_in_time)
    writer.name("wake_up_time")
    nullableStringAdapter.toJson(writer, value_.wake_up_time)
    writer.name("sleeping_time")
    nullableStringAdapter.toJson(writer, value_.sleeping_time)
    writer.name("available_flag")
    nullableBooleanAdapter.toJson(writer, value_.available_flag)
    writer.name("enterable_flag")
    nullableBooleanAdapter.toJson(writer, value_.enterable_flag)
    writer.name("user_plan")
    nullableListOfUserPlanResponseAdapter.toJson(writer, value_.user_plan)
    writer.endObject()
  }

  /**
   * The 48 only sets the builder's starting capacity, not a length limit.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("SleepTimeDayResponse").append(')')
  }
}
