/*
 * Reads and writes the {"image","link"} object for InitFacilityList. Both fields are nullable
 * strings, so a missing key or a JSON null yields null and never fails the read. Unknown keys are
 * skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InitFacilityListJsonAdapter(moshi: Moshi) : JsonAdapter<InitFacilityList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "link")

  /**
   * A single String? adapter serves both fields, because image and link share the same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")

  public override fun toString(): String = "GeneratedJsonAdapter(InitFacilityList)"

  public override fun fromJson(reader: JsonReader): InitFacilityList {
    var image: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value; the last one read wins.
        0 -> image = nullableStringAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return InitFacilityList(
        image = image,
        link = link
    )
  }

  /**
   * A null InitFacilityList is rejected, though null fields inside it are written through the
   * nullable adapter.
   */
  public override fun toJson(writer: JsonWriter, value: InitFacilityList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
