/*
 * Maps CouponListResponse to and from a JSON object with available and end coupon lists, where
 * either key may be left out so that a constructor default applies. Reading records in a bit mask
 * which keys arrived. It then calls the plain constructor when both arrived, or a reflective
 * defaults constructor otherwise.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CouponListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponListResponse>() {
  /**
   * Reflective constructor cached on the first partial read. Volatile lets other threads see the
   * cached value, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CouponListResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("available", "end")

  private val listOfCouponResponseAdapter: JsonAdapter<List<CouponResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CouponResponse::class.java), emptySet(), "available")

  override fun toString(): String = "GeneratedJsonAdapter(CouponListResponse)"

  override fun fromJson(reader: JsonReader): CouponListResponse {
    reader.beginObject()

    // Each cleared bit marks a property that was read, so its default is not used.
    var mask = -1
    var available: List<CouponResponse>? = null
    var end: List<CouponResponse>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          available = listOfCouponResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("available", "available", reader)
          // Clearing bit 0 turns mask from -1 into -2. Reading end as well clears bit 1, which
          // leaves -4.
          mask = mask and 1.inv()
        }
        1 -> {
          end = listOfCouponResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("end", "end", reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value of -4 means bits 0 and 1 are both cleared, so both lists are present and the casts
    // cannot fail.
    if (mask == -4) {
      // All properties were read, so the constructor can be called directly.
      return CouponListResponse(
          available = available as List<CouponResponse>,
          end = end as List<CouponResponse>
      )
    }
    // Otherwise the defaults constructor fills in the missing properties.
    val localConstructor: Constructor<CouponListResponse> = this.constructorRef
        ?: CouponListResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits tell the constructor which arguments to replace with defaults. For example, with
    // only available read the mask is -2, bit 1 is still set, and end takes its default. The
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(available, end, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: CouponListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available")
    listOfCouponResponseAdapter.toJson(writer, value_.available)
    writer.name("end")
    listOfCouponResponseAdapter.toJson(writer, value_.end)
    writer.endObject()
  }
}
