/*
 * Converts MyPage to and from a JSON object whose only known field is "adsBannerDiaporama", a list
 * of banners that may itself be null or hold null entries. Reading leaves the list null when the
 * field is missing, skips every unknown name and value, and keeps the last value if the name
 * repeats. Writing hands the list to Moshi's list adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MyPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adsBannerDiaporama")

    private val nullableListOfNullableBannerAdapter: JsonAdapter<List<Banner?>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            Banner::class.java), emptySet(), "adsBannerDiaporama")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter").append('(').append("MyPage").append(')')
    }

    override fun fromJson(reader: JsonReader): MyPage {
        var adsBannerDiaporama: List<Banner?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adsBannerDiaporama = nullableListOfNullableBannerAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyPage(
            adsBannerDiaporama = adsBannerDiaporama
        )
    }

    /**
     * A null MyPage is rejected here, so callers that need nulls must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MyPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adsBannerDiaporama")
        nullableListOfNullableBannerAdapter.toJson(writer, value_.adsBannerDiaporama)
        writer.endObject()
    }
}
