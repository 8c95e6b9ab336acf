/*
 * Converts SearchTopView to and from JSON, matching the four camelCase keys by index against
 * options. fromJson keeps each field in a nullable local and skips unknown keys, and it builds the
 * object only after endObject, so the keys may arrive in any order. adsBannerDiaporama is the one
 * required field: an explicit null or a missing key both throw, while the other three default to
 * null. Decoding of the list elements and of each Banner is delegated to adapters that Moshi looks
 * up for those types.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "MemberVisibilityCanBePrivate")
public class SearchTopViewJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTopView>() {
    /**
     * Positions 0 to 3 here are the branch numbers used in the when of fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("adsBannerDiaporama", "keyVisual", "subscriptionBanner",
            "subscriptionVideoBanner")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can find a DescriptionBanner
     * adapter for the list elements.
     */
    private val listOfDescriptionBannerAdapter: JsonAdapter<List<DescriptionBanner>> =
            moshi.adapter<List<DescriptionBanner>>(Types.newParameterizedType(List::class.java,
            DescriptionBanner::class.java), emptySet(), "adsBannerDiaporama")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "keyVisual")

    /**
     * One adapter serves both Banner fields, since they share the type Banner?.
     */
    private val nullableBannerAdapter: JsonAdapter<Banner?> =
            moshi.adapter<Banner?>(Banner::class.java, emptySet(), "subscriptionBanner")


    override fun toString(): String = "GeneratedJsonAdapter(SearchTopView)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SearchTopView {
        reader.beginObject()
        var adsBannerDiaporama: List<DescriptionBanner>? = null
        var keyVisual: String? = null
        var subscriptionBanner: Banner? = null
        var subscriptionVideoBanner: Banner? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // A null from the list adapter means the JSON value was null, which is rejected
                // for this non-null field.
                0 -> adsBannerDiaporama = listOfDescriptionBannerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adsBannerDiaporama", "adsBannerDiaporama", reader)

                1 -> keyVisual = nullableStringAdapter.fromJson(reader)
                2 -> subscriptionBanner = nullableBannerAdapter.fromJson(reader)
                3 -> subscriptionVideoBanner = nullableBannerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchTopView(
                adsBannerDiaporama = adsBannerDiaporama ?: throw
                        Util.missingProperty("adsBannerDiaporama", "adsBannerDiaporama", reader),
                keyVisual = keyVisual,
                subscriptionBanner = subscriptionBanner,
                subscriptionVideoBanner = subscriptionVideoBanner
                )
    }

    override fun toJson(writer: JsonWriter, value_: SearchTopView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // toJson always writes all four keys and emits null for optional fields that are unset.
        writer.beginObject()
        writer.name("adsBannerDiaporama")
        listOfDescriptionBannerAdapter.toJson(writer, value_.adsBannerDiaporama)
        writer.name("keyVisual")
        nullableStringAdapter.toJson(writer, value_.keyVisual)
        writer.name("subscriptionBanner")
        nullableBannerAdapter.toJson(writer, value_.subscriptionBanner)
        writer.name("subscriptionVideoBanner")
        nullableBannerAdapter.toJson(writer, value_.subscriptionVideoBanner)
        writer.endObject()
    }
}
