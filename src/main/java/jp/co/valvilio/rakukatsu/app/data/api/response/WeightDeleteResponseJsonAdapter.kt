/*
 * Converts a WeightDeleteResponse to and from a JSON object with a single boolean field, result.
 * fromJson matches each name against the options table, reads result with a primitive boolean
 * adapter and skips any other name. It builds the response only after the object closes. toJson
 * always writes just that one field.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for [WeightDeleteResponse].
 */
public class WeightDeleteResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeightDeleteResponse>() {
  /**
   * Name table for selectName: result is index 0, and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "result")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WeightDeleteResponse").append(')')
  }

  public override
 fun fromJson(reader: JsonReader): WeightDeleteResponse {
    var result: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here; if the key repeats, the last value read wins.
          result = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If result never appeared, missingProperty is thrown rather than building the object.
    return WeightDeleteResponse(
        result = result ?: throw missingProperty("result", "result", reader)
    )
  }

  public override
 fun toJson(writer: JsonWriter, value_: WeightDeleteResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
