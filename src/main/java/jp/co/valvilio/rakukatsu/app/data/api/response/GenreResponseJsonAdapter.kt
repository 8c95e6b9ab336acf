/*
 * Converts a GenreResponse to and from JSON with the keys id and genre_name. Both fields are
 * nullable, so fromJson does not fail on a missing or null value. It leaves that field null and
 * skips any keys it does not know.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GenreResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenreResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "genre_name")

  /**
   * javaObjectType asks for the boxed Integer type, which matches the nullable Int? field rather
   * than a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "genre_name")

  override fun toString(): String = "GeneratedJsonAdapter(GenreResponse)"

  override fun fromJson(reader: JsonReader): GenreResponse {
    reader.beginObject()

    var id: Int? = null
    var genre_name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> genre_name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} therefore produces GenreResponse(id = null, genre_name = null).
    return GenreResponse(
        id = id,
        genre_name = genre_name
    )
  }

  /**
   * Both names are written every time. Whether a null value shows up in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GenreResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("genre_name")
    nullableStringAdapter.toJson(writer, value_.genre_name)
    writer.endObject()
  }
}
