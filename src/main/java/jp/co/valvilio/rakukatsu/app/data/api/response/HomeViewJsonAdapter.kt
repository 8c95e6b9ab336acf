/*
 * Converts a HomeView to and from a JSON object with fifteen named fields through Moshi. fromJson
 * reads the pairs in any order and maps each name to an index through options. It hands each value
 * to the adapter for that field's type and builds HomeView once the object closes. Only
 * pandaRandomMessages is required: a JSON null or a missing key throws, while every other field
 * stays null when absent. toJson writes all fifteen names in one fixed order, each through the
 * same adapter that reads it.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class HomeViewJsonAdapter(moshi: Moshi) : JsonAdapter<HomeView>() {

    /**
     * A name's position in this list is the index selectName returns, so the when branches in
     * fromJson must stay in step with this order; names not listed yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pandaFixMessage",
        "pandaRandomMessages",
        "stepRandomMessages",
        "pandaMessageBanner",
        "alertBanner",
        "recommendEvent",
        "recommendColumnBanner",
        "noLoginMessage",
        "eventSearchText",
        "webCampaignBanner",
        "guideBanner",
        "commonGuideBanner",
        "otherBanner",
        "campaignBanners",
        "adsBannerDiaporama"
    )

    /**
     * One adapter instance is shared by every field of the same type, so pandaFixMessage,
     * noLoginMessage and eventSearchText all read and write through this one; the trailing string
     * names the first field that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pandaFixMessage")
    /**
     * Built from the same List<String> type as the next adapter; the non-null guarantee for
     * pandaRandomMessages comes from the checks in fromJson, not from the adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "pandaRandomMessages")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "stepRandomMessages")
    private val nullableBannerAdapter: JsonAdapter<Banner?> = moshi.adapter(Banner::class.java, emptySet(), "pandaMessageBanner")
    private val nullableTypedBannerAdapter: JsonAdapter<TypedBanner?> = moshi.adapter(TypedBanner::class.java, emptySet(), "alertBanner")
    private val nullableRecommendEventAdapter: JsonAdapter<RecommendEvent?> = moshi.adapter(RecommendEvent::class.java, emptySet(), "recommendEvent")
    private val nullableListOfBannerAdapter: JsonAdapter<List<Banner>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(), "recommendColumnBanner")
    /**
     * Same runtime List<Banner> type as the adapter above; element nullability exists only in the
     * Kotlin type. It serves guideBanner, campaignBanners and adsBannerDiaporama.
     */
    private val nullableListOfNullableBannerAdapter: JsonAdapter<List<Banner?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(), "guideBanner")

    override fun toString() = "GeneratedJsonAdapter(HomeView)"

    override fun fromJson(reader: JsonReader): HomeView {
        reader.beginObject()
        // Each local starts null, so an absent key leaves null; if a key appears twice, the later
        // value overwrites the earlier one.
        var pandaFixMessage: String? = null
        var pandaRandomMessages: List<String>? = null
        var stepRandomMessages: List<String>? = null
        var pandaMessageBanner: Banner? = null
        var alertBanner: TypedBanner? = null
        var recommendEvent: RecommendEvent? = null
        var recommendColumnBanner: List<Banner>? = null
        var noLoginMessage: String? = null
        var eventSearchText: String? = null
        var webCampaignBanner: Banner? = null
        var guideBanner: List<Banner?>? = null
        var commonGuideBanner: Banner? = null
        var otherBanner: Banner? = null
        var campaignBanners: List<Banner?>? = null
        var adsBannerDiaporama: List<Banner?>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> pandaFixMessage = nullableStringAdapter.fromJson(reader)
                1 -> {
                    pandaRandomMessages = listOfStringAdapter.fromJson(reader)
                    // A present but null pandaRandomMessages fails here at once, reporting the
                    // reader's path, instead of reaching the constructor.
                    if (pandaRandomMessages == null) {
                        throw Util.unexpectedNull(
                            "pandaRandomMessages", "pandaRandomMessages", reader)
                    }
                }
                2 -> stepRandomMessages = nullableListOfStringAdapter.fromJson(reader)
                3 -> pandaMessageBanner = nullableBannerAdapter.fromJson(reader)
                4 -> alertBanner = nullableTypedBannerAdapter.fromJson(reader)
                5 -> recommendEvent = nullableRecommendEventAdapter.fromJson(reader)
                6 -> recommendColumnBanner = nullableListOfBannerAdapter.fromJson(reader)
                7 -> noLoginMessage = nullableStringAdapter.fromJson(reader)
                8 -> eventSearchText = nullableStringAdapter.fromJson(reader)
                9 -> webCampaignBanner = nullableBannerAdapter.fromJson(reader)
                10 -> guideBanner = nullableListOfNullableBannerAdapter.fromJson(reader)
                11 -> commonGuideBanner = nullableBannerAdapter.fromJson(reader)
                12 -> otherBanner = nullableBannerAdapter.fromJson(reader)
                13 -> campaignBanners = nullableListOfNullableBannerAdapter.fromJson(reader)
                14 -> adsBannerDiaporama = nullableListOfNullableBannerAdapter.fromJson(reader)
            }
        }
        // Reached only once hasNext is false, after every pair has been consumed, including
        // skipped unknown ones.
        reader.endObject()

        // Arguments are positional, so their order must match HomeView's constructor. A body of
        // {"pandaFixMessage":"hi"} ends with pandaRandomMessages still null, so the elvis below
        // throws missingProperty.
        return HomeView(
            pandaFixMessage,
            pandaRandomMessages ?: throw Util.missingProperty("pandaRandomMessages", "pandaRandomMessages", reader),
            stepRandomMessages,
            pandaMessageBanner,
            alertBanner,
            recommendEvent,
            recommendColumnBanner,
            noLoginMessage,
            eventSearchText,
            webCampaignBanner,
            guideBanner,
            commonGuideBanner,
            otherBanner,
            campaignBanners,
            adsBannerDiaporama
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeView?) {
        // A null HomeView is refused outright; callers that need null output use the nullSafe
        // wrapper the message names.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Names are written in options order regardless of the order they were read in, and null
        // fields are handed to their nullable adapters as they are.
        writer.beginObject()
        writer.name("pandaFixMessage")
        nullableStringAdapter.toJson(writer, value_.pandaFixMessage)
        writer.name("pandaRandomMessages")
        listOfStringAdapter.toJson(writer, value_.pandaRandomMessages)
        writer.name("stepRandomMessages")
        nullableListOfStringAdapter.toJson(writer, value_.stepRandomMessages)
        writer.name("pandaMessageBanner")
        nullableBannerAdapter.toJson(writer, value_.pandaMessageBanner)
        writer.name("alertBanner")
        nullableTypedBannerAdapter.toJson(writer, value_.alertBanner)
        writer.name("recommendEvent")
        nullableRecommendEventAdapter.toJson(writer, value_.recommendEvent)
        writer.name("recommendColumnBanner")
        nullableListOfBannerAdapter.toJson(writer, value_.recommendColumnBanner)
        writer.name("noLoginMessage")
        nullableStringAdapter.toJson(writer, value_.noLoginMessage)
        writer.name("eventSearchText")
        nullableStringAdapter.toJson(writer, value_.eventSearchText)
        writer.name("webCampaignBanner")
        nullableBannerAdapter.toJson(writer, value_.webCampaignBanner)
        writer.name("guideBanner")
        nullableListOfNullableBannerAdapter.toJson(writer, value_.guideBanner)
        writer.name("commonGuideBanner")
        nullableBannerAdapter.toJson(writer, value_.commonGuideBanner)
        writer.name("otherBanner")
        nullableBannerAdapter.toJson(writer, value_.otherBanner)
        writer.name("campaignBanners")
        nullableListOfNullableBannerAdapter.toJson(writer, value_.campaignBanners)
        writer.name("adsBannerDiaporama")
        nullableListOfNullableBannerAdapter.toJson(writer, value_.adsBannerDiaporama)
        writer.endObject()
    }
}
