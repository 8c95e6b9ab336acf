/*
 * Reads and writes the JSON object holding a user_stamprallies list, a stamp_meta object and an
 * optional error string, mapping it to and from BelveTixDataResponse. Each field is decoded and
 * encoded by a nested adapter obtained from the Moshi instance at construction. fromJson calls the
 * plain constructor when user_stamprallies was present, and otherwise a reflective constructor
 * that can apply the class's default. That reflective constructor is cached in a volatile field so
 * it is normally looked up once per adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BelveTixDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BelveTixDataResponse>() {
  /**
   * Indices 0, 1 and 2 returned by selectName match the branches in fromJson, so reordering these
   * names changes which branch handles each key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("user_stamprallies", "stamp_meta", "error")

  private val listOfBelveTixDetailDataResponseAdapter: JsonAdapter<List<BelveTixDetailDataResponse>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      BelveTixDetailDataResponse::class.java), setOf(), "user_stamprallies")

  private val stampMetaDataResponseAdapter: JsonAdapter<StampMetaDataResponse> =
      moshi.adapter(StampMetaDataResponse::class.java, setOf(), "stamp_meta")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "error")

  @Volatile
  private var constructorRef: Constructor<BelveTixDataResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BelveTixDataResponse)"

  override fun fromJson(reader: JsonReader): BelveTixDataResponse {
    reader.beginObject()
    var user_stamprallies: List<BelveTixDetailDataResponse>? = null
    // Bit 0 is cleared once user_stamprallies is read; a set bit makes the constructor use its default
    var mask0 = -1
    var stamp_meta: StampMetaDataResponse? = null
    var error: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          user_stamprallies =
              listOfBelveTixDetailDataResponseAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("user_stamprallies", "user_stamprallies", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          stamp_meta =
              stampMetaDataResponseAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("stamp_meta", "stamp_meta", reader)
        }
        2 -> {
          error = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 was cleared, so user_stamprallies was read and is non-null,
    // which makes the cast below succeed and lets the primary constructor be used directly.
    return if (mask0 == 0xfffffffe.toInt()) {
      BelveTixDataResponse(
          user_stamprallies = user_stamprallies as List<BelveTixDetailDataResponse>,
          stamp_meta = stamp_meta ?: throw Util.missingProperty("stamp_meta", "stamp_meta", reader),
          error = error
      )
    } else {
      // With the key absent the mask stays -1 and the constructor taking an extra Int mask and
      // marker fills user_stamprallies from its Kotlin default; stamp_meta is still required on
      // both paths.
      val localConstructor = this.constructorRef ?:
          BelveTixDataResponse::class.java.getDeclaredConstructor(List::class.java,
          StampMetaDataResponse::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          user_stamprallies,
          stamp_meta ?: throw Util.missingProperty("stamp_meta", "stamp_meta", reader),
          error,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the three keys in a fixed order, and the error key is written even when its value is
   * null, using the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value_: BelveTixDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("user_stamprallies")
    listOfBelveTixDetailDataResponseAdapter.toJson(writer, value_.user_stamprallies)
    writer.name("stamp_meta")
    stampMetaDataResponseAdapter.toJson(writer, value_.stamp_meta)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
