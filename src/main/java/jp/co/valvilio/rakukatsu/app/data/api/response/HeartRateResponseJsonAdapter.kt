/*
 * Converts HeartRateResponse to and from a JSON object through Moshi delegates obtained once at
 * construction: a boxed Int for id, a non-null String for date and a nullable String shared by
 * target and heart_rate. fromJson fills nullable locals from keys in any order, skips unknown keys
 * and builds the model after the object ends, with only date required. toJson writes the four keys
 * in one fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated json adapter for [HeartRateResponse] models.
 * Should not be modified directly but through alteration of [HeartRateResponse].
 */
@Suppress("LocalVariableName","UNCHECKED_CAST")
class HeartRateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRateResponse>() {
  /**
   * The position of each key here is the index selectName returns, so date is 1, heart_rate is 3
   * and an unlisted key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "date", "target", "heart_rate")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null id reads as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HeartRateResponse").append(')') }

  override fun fromJson(reader: JsonReader): HeartRateResponse {
    var id: Int? = null
    var date: String? = null
    var target: String? = null
    var heart_rate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one read is kept.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        // A JSON null for date throws unexpectedNull at once, but an absent date is caught only
        // when the model is built below.
        1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        2 -> target = nullableStringAdapter.fromJson(reader)
        3 -> heart_rate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its whole value, even a nested object, are consumed, so reading
          // goes on with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with date and an extra key builds a model with null id, target and
    // heart_rate, while an object with only id throws missingProperty for date.
    return HeartRateResponse(
        id = id,
        date = date ?: throw Util.missingProperty("date", "date", reader),
        target = target,
        heart_rate = heart_rate
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeartRateResponse?) {
    // A null model is rejected here; wrapping the adapter with nullSafe() is the way to write
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)
    writer.name("heart_rate")
    nullableStringAdapter.toJson(writer, value_.heart_rate)
    writer.endObject()
  }
}
