/*
 * Reads and writes HeartRatePostResponse as a JSON object with Moshi, using an Int delegate for id
 * and one shared nullable Boolean delegate for both dialog flags. fromJson takes keys in any
 * order, skips unknown ones and requires only id; toJson writes all three keys in declaration
 * order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated json adapter for [HeartRatePostResponse] models.
 * Should not be modified directly but through alteration of [HeartRatePostResponse].
 */
@Suppress("LocalVariableName","UNCHECKED_CAST")
class HeartRatePostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRatePostResponse>() {
  /**
   * selectName maps id to 0, the two flags to 1 and 2, and any other key to -1, matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "review_dialog_flag", "premium_dialog_flag")

  /**
   * id uses the non-null Int delegate, while the flags below use the boxed type so that JSON null
   * is accepted.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "review_dialog_flag")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("HeartRatePostResponse").append(')') }

  override fun fromJson(reader: JsonReader): HeartRatePostResponse {
    var id: Int? = null
    var review_dialog_flag: Boolean? = null
    var premium_dialog_flag: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id fails here, while an absent id only surfaces after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> review_dialog_flag = nullableBooleanAdapter.fromJson(reader)
        // If a key appears twice, the later value replaces the earlier one.
        2 -> premium_dialog_flag = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is checked only after endObject. For example, an object holding just review_dialog_flag
    // is read completely and then throws missingProperty for id, while missing flags stay null.
    return HeartRatePostResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        review_dialog_flag = review_dialog_flag,
        premium_dialog_flag = premium_dialog_flag
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeartRatePostResponse?) {
    // The adapter itself refuses a null model; callers who need null output wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("review_dialog_flag")
    nullableBooleanAdapter.toJson(writer, value_.review_dialog_flag)
    writer.name("premium_dialog_flag")
    nullableBooleanAdapter.toJson(writer, value_.premium_dialog_flag)
    writer.endObject()
  }
}
