/*
 * Reads and writes StepListView as a JSON object whose only recognized key is banner. The list
 * itself is handled by a Moshi adapter for List<Banner>, which is fetched once when this adapter
 * is constructed. If banner is absent or null, the result has a null list, and every other key is
 * skipped with its value.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StepListViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StepListView>() {
    /**
     * selectName returns 0 for banner and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner")

    private val nullableListOfNullableBannerAdapter: JsonAdapter<List<Banner>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java), emptySet(),
        "banner")

    override fun toString(): String = "GeneratedJsonAdapter(StepListView)"

    override fun fromJson(reader: JsonReader): StepListView {
        reader.beginObject()
        var bannerValue: List<Banner>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If banner appears twice, the later list replaces the earlier one.
                0 -> bannerValue = nullableListOfNullableBannerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StepListView(
            bannerValue
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null support wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StepListView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("banner")
        nullableListOfNullableBannerAdapter.toJson(writer, value_.banner)
        writer.endObject()
    }
}
