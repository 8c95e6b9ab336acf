/*
 * Converts between SubscriptionBannerResponse and a JSON object whose only recognised key is
 * "smartPlanBanner". fromJson walks the object's names, matches each against options, and hands
 * the nested value to an adapter obtained from moshi; other keys are skipped. toJson writes that
 * single key back from the instance's field.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "EqualsOrHashCode", "RedundantVisibilityModifier", "RedundantUnitReturnType", "ClassName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
public class SubscriptionBannerResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionBannerResponse>() {
  /**
   * Index 0 from selectName means "smartPlanBanner", and fromJson's when branch relies on that
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("smartPlanBanner")

  private val nullableSubscriptionBannerDetailResponseAdapter:
      JsonAdapter<SubscriptionBannerDetailResponse?> =
      moshi.adapter(SubscriptionBannerDetailResponse::class.java, emptySet(), "smartPlanBanner")

  public override fun toString(): String = "GeneratedJsonAdapter(SubscriptionBannerResponse)"

  public override fun fromJson(reader: JsonReader): SubscriptionBannerResponse {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var smartPlanBanner: SubscriptionBannerDetailResponse? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null and an absent key both leave smartPlanBanner null, and a repeated key keeps
        // the last value read.
        0 -> smartPlanBanner = nullableSubscriptionBannerDetailResponseAdapter.fromJson(_reader)
        -1 -> {
// Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return SubscriptionBannerResponse(
        smartPlanBanner = smartPlanBanner
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: SubscriptionBannerResponse?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("smartPlanBanner")
    nullableSubscriptionBannerDetailResponseAdapter.toJson(_writer, value_.smartPlanBanner)
    _writer.endObject()
  }
}
