/*
 * Converts a WeightListResponse to and from a JSON object using Moshi. fromJson matches each JSON
 * name against the options table, stores the value in a nullable local, and builds the object once
 * the object ends. toJson writes the fields back in a fixed order through the same delegate
 * adapters. Only target and display_target are required; every other field stays null when its key
 * is absent or holds null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class WeightListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeightListResponse>() {
  /**
   * The order of these names sets the indices that selectName returns and that the when branches
   * in fromJson test, so reorder the names and the branches together or values land in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "display_target",
      "average", "data", "available_flag", "enterable_flag", "user_plan")

  /**
   * Non-null String adapter shared by target and display_target; fromJson turns a null result from
   * it into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "average")

  private val nullableListOfWeightResponseAdapter: JsonAdapter<List<WeightResponse>?> =
      moshi.adapter(newParameterizedType(List::class.java, WeightResponse::class.java), emptySet(),
      "data")

  /**
   * Uses the boxed Boolean type so a JSON null reads as null; both available_flag and
   * enterable_flag share it.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available_flag")

  private val nullableListOfUserPlanResponseAdapter: JsonAdapter<List<UserPlanResponse>?> =
      moshi.adapter(newParameterizedType(List::class.java, UserPlanResponse::class.java), emptySet(),
      "user_plan")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WeightListResponse").append(')') }

  override fun fromJson(reader: JsonReader): WeightListResponse {
    // Every local starts null, so a null after the loop means the key never appeared or, for
    // optional fields, held JSON null.
    var target: String? = null
    var display_target: String? = null
    var average: String? = null
    var data: List<WeightResponse>? = null
    var available_flag: Boolean? = null
    var enterable_flag: Boolean? = null
    var user_plan: List<UserPlanResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A target that is present but null fails here at once, while a missing target fails
            // only after the loop through missingProperty. If a key repeats, its last value wins.
            target = stringAdapter.fromJson(reader) ?: throw unexpectedNull("target", "target",
                reader)
        }
        1 -> {
            display_target = stringAdapter.fromJson(reader) ?: throw unexpectedNull("display_target",
                "display_target", reader)
        }
        2 -> average = nullableStringAdapter.fromJson(reader)
        3 -> data = nullableListOfWeightResponseAdapter.fromJson(reader)
        4 -> available_flag = nullableBooleanAdapter.fromJson(reader)
        5 -> enterable_flag = nullableBooleanAdapter.fromJson(reader)
        6 -> user_plan = nullableListOfUserPlanResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so the reader is left past the closing brace for the caller.
    reader.endObject()
    // Example: {"target":"60.0","display_target":"60"} yields both strings set and the five other
    // fields null; dropping display_target throws missingProperty instead.
    return WeightListResponse(
        target = target ?: throw missingProperty("target", "target", reader),
        display_target = display_target ?: throw missingProperty("display_target", "display_target",
            reader),
        average = average,
        data = data,
        available_flag = available_flag,
        enterable_flag = enterable_flag,
        user_plan = user_plan
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeightListResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Names are written in the same fixed order every time; whether a null optional field shows
      // up as JSON null depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("target")
      stringAdapter.toJson(writer, value_.target)
      writer.name("display_target")
      stringAdapter.toJson(writer, value_.display_target)
      writer.name("average")
      nullableStringAdapter.toJson(writer, value_.average)
      writer.name("data")
      nullableListOfWeightResponseAdapter.toJson(writer, value_.data)
      writer.name("available_flag")
      nullableBooleanAdapter.toJson(writer, value_.available_flag)
      writer.name("enterable_flag")
      nullableBooleanAdapter.toJson(writer, value_.enterable_flag)
      writer.name("user_plan")
      nullableListOfUserPlanResponseAdapter.toJson(writer, value_.user_plan)
      writer.endObject()
  }
}
