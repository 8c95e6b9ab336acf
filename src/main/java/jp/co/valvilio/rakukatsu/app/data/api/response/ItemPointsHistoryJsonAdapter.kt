/*
 * Converts ItemPointsHistory to and from a JSON object whose five keys are all required and
 * non-null. fromJson holds each value in a local until the object closes and only then builds the
 * result; toJson writes the five keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ItemPointsHistoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ItemPointsHistory>() {
  /**
   * fromJson's when branches 0 to 4 depend on this name order, so reordering or adding names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_type",
      "actioned_at", "genre_id", "clear_name", "grant_point")

  /**
   * Shared by all three string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action_type")

  /**
   * Shared by genre_id and grant_point.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "genre_id")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ItemPointsHistory").append(')') }

  override fun fromJson(reader: JsonReader): ItemPointsHistory {
    var actionType: String? = null
    var actionedAt: String? = null
    var genreId: Int? = null
    var clearName: String? = null
    var grantPoint: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key keeps its last value. A JSON null on a known key throws here at once.
      when (reader.selectName(options)) {
        0 -> actionType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("action_type", "action_type", reader)
        1 -> actionedAt = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("actioned_at", "actioned_at", reader)
        2 -> genreId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("genre_id", "genre_id", reader)
        3 -> clearName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clear_name", "clear_name", reader)
        4 -> grantPoint = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("grant_point", "grant_point", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so an absent key fails only once the whole object is read. With only
    // action_type present, the error names actioned_at, the first field checked.
    return ItemPointsHistory(
        action_type = actionType ?: throw Util.missingProperty("action_type", "action_type",
            reader),
        actioned_at = actionedAt ?: throw Util.missingProperty("actioned_at", "actioned_at", reader),
        genre_id = genreId ?: throw Util.missingProperty("genre_id", "genre_id", reader),
        clear_name = clearName ?: throw Util.missingProperty("clear_name", "clear_name", reader),
        grant_point = grantPoint ?: throw Util.missingProperty("grant_point", "grant_point",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ItemPointsHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is always written, in the same order as the name table.
    writer.beginObject()
    writer.name("action_type")
    stringAdapter.toJson(writer, value_.action_type)
    writer.name("actioned_at")
    stringAdapter.toJson(writer, value_.actioned_at)
    writer.name("genre_id")
    intAdapter.toJson(writer, value_.genre_id)
    writer.name("clear_name")
    stringAdapter.toJson(writer, value_.clear_name)
    writer.name("grant_point")
    intAdapter.toJson(writer, value_.grant_point)
    writer.endObject()
  }
}
