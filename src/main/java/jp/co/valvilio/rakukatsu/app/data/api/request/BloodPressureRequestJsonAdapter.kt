/*
 * Reads and writes a BloodPressureRequest as a JSON object with systolic, diastolic and
 * measured_at. fromJson gathers each key into a nullable local in any order and builds the request
 * only after the object closes; toJson always writes the three keys in that fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of BloodPressureRequest in the form moshi-kotlin-codegen generates: every key is required and
 * non-null, and unknown keys are skipped.
 */
public class BloodPressureRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BloodPressureRequest>() {
  /**
   * selectName returns the index of the name in this list, 0 to 2, or -1 for any other name, which
   * the when below relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("systolic", "diastolic", "measured_at")

  /**
   * One Int adapter serves both systolic and diastolic.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "systolic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "measured_at")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BloodPressureRequest").append(')') }

  override fun fromJson(reader: JsonReader): BloodPressureRequest {
    var systolic: Int? = null
    var diastolic: Int? = null
    var measured_at: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here; a repeated key just replaces the earlier value.
        0 -> systolic = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systolic", "systolic", reader)
        1 -> diastolic = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diastolic", "diastolic", reader)
        2 -> measured_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measured_at", "measured_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName consumes it and skipValue
          // drops its value, nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here with a missing-property error.
    return BloodPressureRequest(
        systolic = systolic ?: throw Util.missingProperty("systolic", "systolic", reader),
        diastolic = diastolic ?: throw Util.missingProperty("diastolic", "diastolic", reader),
        measured_at = measured_at ?: throw Util.missingProperty("measured_at", "measured_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BloodPressureRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("systolic")
    intAdapter.toJson(writer, value_.systolic)
    writer.name("diastolic")
    intAdapter.toJson(writer, value_.diastolic)
    writer.name("measured_at")
    stringAdapter.toJson(writer, value_.measured_at)
    writer.endObject()
  }
}
