/*
 * Converts MstUserPlan to and from a JSON object with Moshi. Reading matches each key against a
 * fixed name table, fills four nullable locals and then builds the object. Writing emits id,
 * plan_type, label_name and cancel_policy in that fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MstUserPlanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MstUserPlan>() {
  /**
   * selectName returns an index into this table, so its order must match the branches in fromJson:
   * 0 is id and 3 is cancel_policy.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "plan_type",
      "label_name", "cancel_policy")

  /**
   * The boxed Integer class is requested so that the result type can be Int?.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * This one string adapter serves plan_type, label_name and cancel_policy.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "plan_type")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("MstUserPlan").append(')')
  }

  override fun fromJson(reader: JsonReader): MstUserPlan {
    var id: Int? = null
    var plan_type: String? = null
    var label_name: String? = null
    var cancel_policy: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice keeps its last value. A key that never appears leaves its field
      // null.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> plan_type = nullableStringAdapter.fromJson(reader)
        2 -> label_name = nullableStringAdapter.fromJson(reader)
        3 -> cancel_policy = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MstUserPlan(
        id = id,
        plan_type = plan_type,
        label_name = label_name,
        cancel_policy = cancel_policy
    )
  }

  override fun toJson(writer: JsonWriter, value_: MstUserPlan?) {
    // Only a null MstUserPlan itself is rejected here. Null fields inside it are passed on to the
    // nullable adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("plan_type")
    nullableStringAdapter.toJson(writer, value_.plan_type)
    writer.name("label_name")
    nullableStringAdapter.toJson(writer, value_.label_name)
    writer.name("cancel_policy")
    nullableStringAdapter.toJson(writer, value_.cancel_policy)
    writer.endObject()
  }
}
