/*
 * Converts SubscriptionBannerDetailResponse to and from a JSON object with the keys banner and
 * link. A single nullable String adapter, obtained from Moshi at construction, handles both
 * fields. Neither key is required: an absent key or a null value gives a null property, and
 * unrecognized keys are skipped along with their values.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionBannerDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionBannerDetailResponse>() {
    /**
     * Index 0 is banner and index 1 is link, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner",
        "link")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "banner")

    override fun toString(): String =
            "GeneratedJsonAdapter(SubscriptionBannerDetailResponse)"

    override fun fromJson(reader: JsonReader): SubscriptionBannerDetailResponse {
        reader.beginObject()
        var bannerValue: String? = null
        var linkValue: String? = null

        // For example, {"link":"x","banner":null} yields banner null and link "x", and if a key is
        // repeated, its last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bannerValue = nullableStringAdapter.fromJson(reader)
                1 -> linkValue = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SubscriptionBannerDetailResponse(
            bannerValue,
            linkValue
        )
    }

    /**
     * Writes banner and then link; a null value argument throws rather than producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionBannerDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("banner")
        nullableStringAdapter.toJson(writer, value_.banner)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
