/*
 * Converts SleepTimePostResponse to and from JSON objects keyed by the snake_case property names.
 * fromJson walks the object once, matching each key against options by position and collecting
 * values into locals, and builds the response only after the object ends. toJson writes all four
 * keys in a fixed order. The Int adapter and the nullable Boolean adapter shared by the three
 * flags are looked up from Moshi once, at construction.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class SleepTimePostResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SleepTimePostResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "achieved_flag", "review_dialog_flag", "premium_dialog_flag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "achieved_flag")

  override fun toString(): String = "GeneratedJsonAdapter(SleepTimePostResponse)"

  override fun fromJson(reader: JsonReader): SleepTimePostResponse {
    var id: Int? = null
    var achievedFlag: Boolean? = null
    var reviewDialogFlag: Boolean? = null
    var premiumDialogFlag: Boolean? = null
    reader.beginObject()

    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key, whose name and
      // value are then skipped. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val parsedId = intAdapter.fromJson(reader)
          // id is required and non-null, so a JSON null fails here, while a null flag below is
          // kept as null.
          if (parsedId == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }

          id = parsedId
        }
        1 -> achievedFlag = nullableBooleanAdapter.fromJson(reader)
        2 -> reviewDialogFlag = nullableBooleanAdapter.fromJson(reader)
        3 -> premiumDialogFlag = nullableBooleanAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    // If no id key appeared, the local is still null and missingProperty is thrown. Absent flags
    // simply stay null.
    return if (id != null) {
      SleepTimePostResponse(
          id, achievedFlag, reviewDialogFlag, premiumDialogFlag
      )
    } else throw Util.missingProperty("id", "id", reader)
  }

  override fun toJson(writer: JsonWriter, value_: SleepTimePostResponse?) {
    Objects.requireNonNull(
        value_,
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_!!.id)

    writer.name("achieved_flag")
    nullableBooleanAdapter.toJson(writer, value_.achieved_flag)

    writer.name("review_dialog_flag")
    nullableBooleanAdapter.toJson(writer, value_.review_dialog_flag)

    writer.name("premium_dialog_flag")
    nullableBooleanAdapter.toJson(writer, value_.premium_dialog_flag)
    writer.endObject()

  }
}
