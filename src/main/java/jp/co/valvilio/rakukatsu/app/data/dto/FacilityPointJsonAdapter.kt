/*
 * Reads and writes FacilityPoint as a JSON object with a string "type" and a "coordinates" array
 * of numbers. Both keys are required when reading: a missing key or an explicit null throws, and
 * unknown keys are skipped. Writing always emits both keys in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class FacilityPointJsonAdapter(moshi: Moshi) : JsonAdapter<FacilityPoint>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Uses the boxed Double type so the nested adapter decodes list elements as Double objects.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(), "coordinates")

  public override fun toString(): String = "GeneratedJsonAdapter(FacilityPoint)"

  public override fun fromJson(reader: JsonReader): FacilityPoint {
    reader.beginObject()
    var type: String? = null
    var coordinates: List<Double>? = null
    while (reader.hasNext()) {
      // selectName returns 0 or 1 for the names in options and -1 for any other name.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull instead of storing null.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> coordinates = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
            "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips both key and value of an unrecognized field.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No defaults exist, so a key absent from the object throws missingProperty here.
    return FacilityPoint(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to allow it.
   */
  public override fun toJson(writer: JsonWriter, value_: FacilityPoint?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("coordinates")
    listOfDoubleAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
