/*
 * Converts OnBoardingResponse to and from JSON with Moshi, using a string adapter for its one key,
 * image. Reading matches names against options, keeps the image value and skips everything else.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnBoardingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OnBoardingResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OnBoardingResponse)"
    }

    override fun fromJson(reader: JsonReader): OnBoardingResponse {
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the list adapter, a null or missing image is accepted and leaves image
                // null.
                0 -> image = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OnBoardingResponse(
            image = image
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnBoardingResponse?) {
        // Only a null object is refused; a null image is handed to the string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
