/*
 * Converts HealthListViewResponse to and from a JSON object with the keys nonPremiumUserBanner and
 * recommendBanners. Nested values are handed to Banner and List<Banner> adapters obtained from the
 * Moshi instance. Both properties are nullable and have no defaults, so no bitmask or reflection
 * is needed.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class HealthListViewResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HealthListViewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nonPremiumUserBanner",
      "recommendBanners")

  private val nullableBannerAdapter: JsonAdapter<Banner?> =
      moshi.adapter(Banner::class.java, emptySet(), "nonPremiumUserBanner")

  /**
   * Built from the parameterized type List<Banner>, so each element is read through the Banner
   * adapter.
   */
  private val nullableListOfBannerAdapter: JsonAdapter<List<Banner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(),
      "recommendBanners")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HealthListViewResponse").append(')') }

  override fun fromJson(reader: JsonReader): HealthListViewResponse {
    var nonPremiumUserBanner: Banner? = null
    var recommendBanners: List<Banner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may come in any order, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> nonPremiumUserBanner = nullableBannerAdapter.fromJson(reader)
        1 -> recommendBanners = nullableListOfBannerAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A key that is missing and a key set to JSON null both leave the property null.
    return HealthListViewResponse(
        nonPremiumUserBanner = nonPremiumUserBanner,
        recommendBanners = recommendBanners
    )
  }

  /**
   * Writes both names even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: HealthListViewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nonPremiumUserBanner")
    nullableBannerAdapter.toJson(writer, value_.nonPremiumUserBanner)
    writer.name("recommendBanners")
    nullableListOfBannerAdapter.toJson(writer, value_.recommendBanners)
    writer.endObject()
  }
}
