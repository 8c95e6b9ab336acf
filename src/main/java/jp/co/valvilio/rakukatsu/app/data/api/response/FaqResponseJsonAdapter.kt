/*
 * Converts FaqResponse to and from a JSON object with the keys description and link. fromJson
 * reads the object once and sends each known key through the options table to the shared nullable
 * string adapter. It builds the result only after the object closes. toJson writes both keys in a
 * fixed order with the same adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FaqResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FaqResponse>() {
    /**
     * The order here matters: selectName returns 0 for description and 1 for link, and the when
     * branches in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "link")
  
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
        emptySet(), "description")

    override fun fromJson(reader: JsonReader): FaqResponse {
      var description: String? = null
      var link: String? = null
  
      reader.beginObject()
      while (reader.hasNext()) {
        // If a key appears twice, the later value overwrites the earlier one. If a key is missing,
        // its field stays null.
        when (reader.selectName(options)) {
          0 -> description = nullableStringAdapter.fromJson(reader)
          1 -> link = nullableStringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return FaqResponse(
          description = description,
          link = link
        )
    }

    override fun toJson(writer: JsonWriter, value_: FaqResponse?): Unit {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name(
          "description")
      nullableStringAdapter.toJson(writer, value_.description)
      writer.name(
          "link")
      nullableStringAdapter.toJson(writer, value_.link)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FaqResponse)"
}
