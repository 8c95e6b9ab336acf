/*
 * Converts between a JSON object and SleepTimeDetailResponse with Moshi. fromJson matches each key
 * against a fixed name table, stores each value in a nullable local, and builds the object after
 * the object closes. It throws if any field other than editable_flag is absent. toJson writes all
 * six keys in the table's order. The Int, String and Boolean adapters are fetched once from Moshi
 * in the constructor and used in both directions.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class SleepTimeDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SleepTimeDetailResponse>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so reordering this
   * list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id",
      "sleep_in_time", "wake_up_time", "editable_flag", "sleeping_time")

  /**
   * One adapter serves both id and user_id; the "id" argument only labels it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sleep_in_time")

  /**
   * editable_flag is the only field read without a null check, so a JSON null or a missing key
   * leaves it null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "editable_flag")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SleepTimeDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): SleepTimeDetailResponse {
    // Each local starts null, so after the loop null means the key never appeared. A key present
    // with a JSON null value has already thrown unexpectedNull, which keeps the two errors
    // distinct.
    var id: Int? = null
    var user_id: Int? = null
    var sleep_in_time: String? = null
    var wake_up_time: String? = null
    var editable_flag: Boolean? = null
    var sleeping_time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> user_id = intAdapter.fromJson(reader) ?: throw unexpectedNull("user_id", "user_id",
            reader)
        2 -> sleep_in_time = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sleep_in_time",
            "sleep_in_time", reader)
        3 -> wake_up_time = stringAdapter.fromJson(reader) ?: throw unexpectedNull("wake_up_time",
            "wake_up_time", reader)
        4 -> editable_flag = nullableBooleanAdapter.fromJson(reader)
        5 -> sleeping_time = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sleeping_time",
            "sleeping_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with id 1, user_id 2 and all three strings, but no editable_flag, yields
    // editable_flag = null. Leaving out sleeping_time instead throws missingProperty.
    return SleepTimeDetailResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        user_id = user_id ?: throw missingProperty("user_id", "user_id", reader),
        sleep_in_time = sleep_in_time ?: throw missingProperty("sleep_in_time", "sleep_in_time",
            reader),
        wake_up_time = wake_up_time ?: throw missingProperty("wake_up_time", "wake_up_time",
            reader),
        editable_flag = editable_flag,
        sleeping_time = sleeping_time ?: throw missingProperty("sleeping_time", "sleeping_time",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SleepTimeDetailResponse?) {
    // Wrapping this adapter with nullSafe() handles a null value before this check is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.user_id)
    writer.name("sleep_in_time")
    stringAdapter.toJson(writer, value_.sleep_in_time)
    writer.name("wake_up_time")
    stringAdapter.toJson(writer, value_.wake_up_time)
    writer.name("editable_flag")
    nullableBooleanAdapter.toJson(writer, value_.editable_flag)
    writer.name("sleeping_time")
    stringAdapter.toJson(writer, value_.sleeping_time)
    writer.endObject()
  }
}
