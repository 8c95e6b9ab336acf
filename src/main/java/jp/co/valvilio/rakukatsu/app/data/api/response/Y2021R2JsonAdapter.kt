/*
 * Converts Y2021R2 to and from a JSON object with one "campaignId" key, using Moshi's streaming
 * reader and writer. fromJson matches each key against a prebuilt option table and passes a
 * matching value to a nullable String adapter. toJson writes that key even when its value is null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Objects

class Y2021R2JsonAdapter(moshi: Moshi) : JsonAdapter<Y2021R2>() {

    /**
     * Index 0 here selects branch 0 in fromJson, so a new key needs both an entry here and a
     * matching branch.
     */
    private val options = JsonReader.Options.of("campaignId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "campaignId")

    override fun toString() = "GeneratedJsonAdapter(Y2021R2)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Y2021R2 {
        reader.beginObject()
        var s: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key repeats, the last value wins; if it is absent, campaignId stays null.
                0 -> s = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Y2021R2(
            campaignId = s
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Y2021R2?) {
        // A null object is rejected; callers that need null output must wrap this adapter with
        // nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_!!.campaignId)
        writer.endObject()
    }
}
