/*
 * Converts HealthCareTermsStatusResponse to and from a JSON object with the keys accepted_flag and
 * storage_path. fromJson reads the keys in any order and skips unknown ones. accepted_flag is
 * required, while an absent storage_path lets the Kotlin default apply. A bitmask of the defaulted
 * parameters that were seen picks either the plain constructor or a reflected defaults
 * constructor.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class HealthCareTermsStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealthCareTermsStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accepted_flag",
      "storage_path")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "accepted_flag")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "storage_path")

  @Volatile
  private var constructorRef: Constructor<HealthCareTermsStatusResponse>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("HealthCareTermsStatusResponse").append(')') }

  override fun fromJson(reader: JsonReader): HealthCareTermsStatusResponse {
    var accepted_flag: Boolean? = null
    var storage_path: String? = null
    // All bits set: every defaulted parameter starts as unset.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here, while a missing key throws later, at construction.
          accepted_flag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted_flag",
              "accepted_flag", reader)
        }
        1 -> {
          storage_path = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 for storage_path: -1 and 0xfffffffd gives -3, even when the value read is
          // null.
          mask0 = mask0 and 0xfffffffd.toInt() }
      }
    }
    reader.endObject()
    // -3 means storage_path appeared; if it never did, mask0 stays -1 and the defaults constructor
    // supplies its default.
    return if (mask0 == -3) {
      HealthCareTermsStatusResponse(
          accepted_flag = accepted_flag ?: throw Util.missingProperty("accepted_flag", "accepted_flag",
              reader),
          storage_path = storage_path
      )
    } else {
      val localConstructor: Constructor<HealthCareTermsStatusResponse> = this.constructorRef ?:
          HealthCareTermsStatusResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      val result: HealthCareTermsStatusResponse = localConstructor.newInstance(
          accepted_flag ?: throw Util.missingProperty("accepted_flag", "accepted_flag", reader),
          storage_path,
          mask0,
          null)
      result
    }
  }

  /**
   * Always writes both names; a null value throws, so callers that need to write null wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: HealthCareTermsStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accepted_flag")
    booleanAdapter.toJson(writer, value_.accepted_flag)
    writer.name("storage_path")
    nullableStringAdapter.toJson(writer, value_.storage_path)
    writer.endObject()
  }
}
