/*
 * Converts OnBoardingListResponse to and from JSON with Moshi, using one key, onBoarding. Reading
 * walks the object's names against options and passes the matching value to a list adapter for
 * OnBoardingResponse elements. Any other name and its value are skipped. Writing emits that same
 * key through the same list adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnBoardingListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OnBoardingListResponse>() {

    /**
     * selectName returns 0 for onBoarding and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onBoarding")

    private val listOfOnBoardingResponseAdapter: JsonAdapter<List<OnBoardingResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OnBoardingResponse::class.java
            ), emptySet(), "onBoarding"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(OnBoardingListResponse)"
    }

    override fun fromJson(reader: JsonReader): OnBoardingListResponse {
        var onBoarding: List<OnBoardingResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once because the property is non-null; if the key
                // repeats, the last value wins.
                0 -> onBoarding = listOfOnBoardingResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "onBoarding",
                        "onBoarding",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws, so an empty object fails, while an empty array is accepted.
        return OnBoardingListResponse(
            onBoarding = onBoarding ?: throw Util.missingProperty("onBoarding", "onBoarding", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnBoardingListResponse?) {
        // A null object is refused here; writing null needs a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onBoarding")
        listOfOnBoardingResponseAdapter.toJson(writer, value_.onBoarding)
        writer.endObject()
    }
}
