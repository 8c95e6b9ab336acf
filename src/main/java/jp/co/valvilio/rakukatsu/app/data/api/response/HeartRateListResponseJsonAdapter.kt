/*
 * Converts between JSON objects and HeartRateListResponse values through a Moshi JsonReader and
 * JsonWriter. The constructor asks the given Moshi once for one delegate per distinct field type,
 * and both fromJson and toJson pass each field to the matching delegate. Reading accepts keys in
 * any order and builds the model only after the whole object is consumed, so the required keys are
 * checked once at the end. Writing emits all seven keys in one fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated json adapter for [HeartRateListResponse] models.
 * Should not be modified directly but through alteration of [HeartRateListResponse].
 */
@Suppress("LocalVariableName","UNCHECKED_CAST")
class HeartRateListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRateListResponse>() {
  /**
   * The key order here sets the indexes selectName returns in fromJson, so target is 0, user_plan
   * is 6 and any other key gives -1. Adding or reordering a key means changing the matching when
   * branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target", "display_target", "average", "data", "available_flag", "enterable_flag", "user_plan")

  /**
   * One non-null String delegate serves both required keys, target and display_target.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "target")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "average")

  private val nullableListOfHeartRateResponseAdapter:
      JsonAdapter<List<HeartRateResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HeartRateResponse::class.java), emptySet(), "data")

  /**
   * This delegate is shared by available_flag and enterable_flag; javaObjectType asks for the
   * boxed Boolean, so a JSON null reads as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "available_flag")

  private val nullableListOfUserPlanResponseAdapter:
      JsonAdapter<List<UserPlanResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserPlanResponse::class.java), emptySet(), "user_plan")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HeartRateListResponse").append(')') }

  override fun fromJson(reader: JsonReader): HeartRateListResponse {
    // Every field starts as null, so after the loop a null required field means its key never
    // appeared.
    var target: String? = null
    var display_target: String? = null
    var average: String? = null
    var data: List<HeartRateResponse>? = null
    var available_flag: Boolean? = null
    var enterable_flag: Boolean? = null
    var user_plan: List<UserPlanResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once with the field name and reader
        // path, before the rest of the object is read.
        0 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target",
            "target", reader)
        1 -> display_target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "display_target", "display_target", reader)
        2 -> average = nullableStringAdapter.fromJson(reader)
        3 -> data = nullableListOfHeartRateResponseAdapter.fromJson(reader)
        4 -> available_flag = nullableBooleanAdapter.fromJson(reader)
        5 -> enterable_flag = nullableBooleanAdapter.fromJson(reader)
        6 -> user_plan = nullableListOfUserPlanResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key, so extra
          // server fields are ignored instead of causing an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing target or display_target key throws here, after endObject. For example, an object
    // holding only display_target passes the loop but then fails on target, while absent optional
    // fields simply stay null.
    return HeartRateListResponse(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        display_target = display_target ?: throw Util.missingProperty("display_target",
            "display_target", reader),
        average = average,
        data = data,
        available_flag = available_flag,
        enterable_flag = enterable_flag,
        user_plan = user_plan
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeartRateListResponse?) {
    if (value_ == null) {
      // A null model is rejected here; wrapping the adapter with nullSafe() lets null be written
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.name("display_target")
    stringAdapter.toJson(writer, value_.display_target)
    // Null optional fields still go through their nullable delegates, and whether the key then
    // appears follows the writer's serializeNulls setting.
    writer.name("average")
    nullableStringAdapter.toJson(writer, value_.average)
    writer.name("data")
    nullableListOfHeartRateResponseAdapter.toJson(writer, value_.data)
    writer.name("available_flag")
    nullableBooleanAdapter.toJson(writer, value_.available_flag)
    writer.name("enterable_flag")
    nullableBooleanAdapter.toJson(writer, value_.enterable_flag)
    writer.name("user_plan")
    nullableListOfUserPlanResponseAdapter.toJson(writer, value_.user_plan)
    writer.endObject()
  }
}
