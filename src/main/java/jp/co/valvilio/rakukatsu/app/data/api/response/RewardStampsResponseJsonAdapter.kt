/*
 * Converts RewardStampsResponse to and from a JSON object with the keys stamp_date and
 * reward_stamp_flag. fromJson walks the object's names, matching each against options by index,
 * and hands the value to the nullable string or Boolean adapter; names that do not match are
 * skipped. Both fields may be absent or null, so decoding never fails on them and yields nulls
 * instead.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "MemberVisibilityCanBePrivate")
public class RewardStampsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardStampsResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is stamp_date and 1 is
     * reward_stamp_flag.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("stamp_date", "reward_stamp_flag")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "stamp_date")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can be held.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "reward_stamp_flag")


    override fun toString(): String = "GeneratedJsonAdapter(RewardStampsResponse)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RewardStampsResponse {
        reader.beginObject()
        var stamp_date: String? = null
        var reward_stamp_flag: Boolean? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> stamp_date = nullableStringAdapter.fromJson(reader)
                1 -> reward_stamp_flag = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        return RewardStampsResponse(
                stamp_date = stamp_date,
                reward_stamp_flag = reward_stamp_flag
                )
    }

    override fun toJson(writer: JsonWriter, value_: RewardStampsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stamp_date")
        nullableStringAdapter.toJson(writer, value_.stamp_date)
        writer.name("reward_stamp_flag")
        nullableBooleanAdapter.toJson(writer, value_.reward_stamp_flag)
        writer.endObject()
    }
}
