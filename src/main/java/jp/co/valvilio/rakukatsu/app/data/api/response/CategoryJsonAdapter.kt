/*
 * Maps Category to and from a JSON object whose name, image and link keys must all be present,
 * non-null strings. Reading loops over the keys, sends each matched index to one shared string
 * adapter, and skips unrecognised keys along with their values. Writing emits the three keys in a
 * fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image", "link")

  /**
   * This one string adapter serves all three properties, even though it was requested under the
   * name label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(Category)"

  override fun fromJson(reader: JsonReader): Category {
    reader.beginObject()

    var name: String? = null
    var image: String? = null
    var link: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws at once, before the rest of the object is
        // read.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
            "link", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After the object closes, any key never seen throws a missing-property error. For example,
    // JSON with only name and link fails on image.
    return Category(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }
}
