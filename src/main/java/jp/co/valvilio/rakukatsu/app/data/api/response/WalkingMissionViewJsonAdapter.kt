/*
 * Reads and writes WalkingMissionView, an object with a single banner array, using Moshi's
 * streaming API. fromJson fills one local from the list adapter and skips every other name. toJson
 * always names the banner key, and the writer's null handling decides whether a null list appears.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WalkingMissionViewJsonAdapter(moshi: Moshi) : JsonAdapter<WalkingMissionView>() {
    private val options = JsonReader.Options.of("banner")
    /**
     * Asks Moshi for a List<Banner> adapter, which delegates each element to whatever adapter
     * Moshi holds for Banner. Moshi's collection adapter reads a JSON null as a null list.
     */
    private val nullableListOfNullableBannerAdapter = moshi.adapter<List<Banner>?>(
        Types.newParameterizedType(
            List::class.java, Banner::class.java
        ),
        emptySet(),
        "banner"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(WalkingMissionView)"
    }

    override fun fromJson(reader: JsonReader): WalkingMissionView {
        reader.beginObject()
        var banner: List<Banner>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null banner leaves the list null; a repeated banner key keeps the
                // last array read.
                0 -> banner = nullableListOfNullableBannerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WalkingMissionView(
            banner = banner
        )
    }

    override fun toJson(writer: JsonWriter, value_: WalkingMissionView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner")
        nullableListOfNullableBannerAdapter.toJson(writer, value_.banner)
        writer.endObject()
    }
}
