/*
 * Converts UserSleepTimeRequest to and from a JSON object with the string keys sleep_in_time and
 * wake_up_time. fromJson matches each key by its index in options and holds the values in nullable
 * locals. It skips unmatched names together with their values and builds the request after
 * endObject. toJson writes the keys in options order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of UserSleepTimeRequest in the form moshi-kotlin-codegen generates: every key is required and
 * non-null, and unknown keys are skipped.
 */
public class UserSleepTimeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserSleepTimeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sleep_in_time", "wake_up_time")

  /**
   * Shared by both keys. A JSON null comes back as null, so the elvis checks in fromJson can
   * report which key it was.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sleep_in_time")

  /**
   * The result is 42 characters: 21 for the prefix, 20 for the class name and 1 for the
   * parenthesis, within the 44 reserved.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserSleepTimeRequest").append(')') }

  override fun fromJson(reader: JsonReader): UserSleepTimeRequest {
    var sleep_in_time: String? = null
    var wake_up_time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sleep_in_time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sleep_in_time", "sleep_in_time", reader)
        1 -> wake_up_time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wake_up_time", "wake_up_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before any missing-key check, so the whole object has been read
    // when such an error is raised.
    reader.endObject()
    return UserSleepTimeRequest(
        sleep_in_time = sleep_in_time ?: throw Util.missingProperty("sleep_in_time", "sleep_in_time", reader),
        wake_up_time = wake_up_time ?: throw Util.missingProperty("wake_up_time", "wake_up_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserSleepTimeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sleep_in_time")
    stringAdapter.toJson(writer, value_.sleep_in_time)
    writer.name("wake_up_time")
    stringAdapter.toJson(writer, value_.wake_up_time)
    writer.endObject()
  }
}
