/*
 * Converts a JSON object with an integer id, a string name and a boolean stamped into
 * BelveTixDetailDataResponse and back. All three keys are required and must be non-null. fromJson
 * collects values into local nullable variables while scanning keys in any order and skipping
 * unknown ones. It raises a missing-property error for any absent key only after the object is
 * closed.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BelveTixDetailDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelveTixDetailDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "stamped")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "stamped")

  override fun toString(): String = "GeneratedJsonAdapter(BelveTixDetailDataResponse)"

  /**
   * An explicit JSON null for any key fails at once with an unexpected-null error, while an absent
   * key fails only when the object is built; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): BelveTixDetailDataResponse {
    reader.beginObject()
    var id: Int? = null
    var name: String? = null
    var stamped: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          stamped = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stamped",
              "stamped", reader)
        }
      }
    }
    reader.endObject()
    return BelveTixDetailDataResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        stamped = stamped ?: throw Util.missingProperty("stamped", "stamped", reader)
    )
  }

  /**
   * Keys are written as id, name, stamped through the same adapters used for reading, so the
   * output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: BelveTixDetailDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("stamped")
    booleanAdapter.toJson(writer, value_.stamped)
    writer.endObject()
  }
}
