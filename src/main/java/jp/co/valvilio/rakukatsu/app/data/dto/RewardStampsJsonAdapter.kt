/*
 * Reads and writes RewardStamps as a JSON object with a string stampDate and a boolean
 * rewardStampFlag. fromJson matches each key against the option list and parses its value with the
 * string or boolean adapter obtained from Moshi. It builds RewardStamps only after the object
 * closes. toJson writes the two fields in that same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RewardStampsJsonAdapter(moshi: Moshi) : JsonAdapter<RewardStamps>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
              "stampDate",
              "rewardStampFlag"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
              "stampDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "rewardStampFlag")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RewardStamps)"
    }

    override fun fromJson(reader: JsonReader): RewardStamps {
        reader.beginObject()
        var stampDate: String? = null
        var rewardStampFlag: Boolean? = null

        while (reader.hasNext()) {
            // Index 0 is stampDate and 1 is rewardStampFlag, following the options order; unknown
            // keys give -1 and are skipped along with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    stampDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                              "stampDate",
                              "stampDate", reader)
                }
                1 -> {
                    // A JSON null for either field throws immediately; only a key that never
                    // appears reaches the missing-property check below.
                    rewardStampFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rewardStampFlag",
                            "rewardStampFlag", reader)
                }
                else -> {
                    // do nothing
                }

            }
        }
        reader.endObject()
        return RewardStamps(
        stampDate = stampDate ?: throw Util.missingProperty("stampDate",
        "stampDate", reader),
        rewardStampFlag = rewardStampFlag ?: throw Util.missingProperty("rewardStampFlag",
                "rewardStampFlag", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardStamps?) {
        // Writing null throws; nullable output needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stampDate")
        stringAdapter.toJson(writer, value_.stampDate)
        writer.name("rewardStampFlag")
        booleanAdapter.toJson(writer, value_.rewardStampFlag)
        writer.endObject()
    }

}
