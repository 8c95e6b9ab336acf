/*
 * Reads and writes WalkingStampResponse with Moshi's streaming API, mapping eight JSON names to
 * four shared adapters: strings, boxed Ints, boxed Booleans and a list of RewardStampsResponse.
 * fromJson accepts names in any order, sends each matched index to its adapter and skips unknown
 * names. toJson writes the same eight names in declaration order. The options list and the when
 * indices in fromJson must agree.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WalkingStampResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalkingStampResponse>() {
    /**
     * The index order here is what fromJson relies on: 2, 3 and 4 are the three Int fields, 5 and
     * 6 are the two Booleans, and 7 is the stamps list.
     */
    private val options = JsonReader.Options.of(
        "stamp_status",
        "yesterday",
        "yesterday_steps",
        "until_reward",
        "continuous",
        "ad_display_flag",
        "other_popup_flag",
        "stamps",
    )

    /**
     * Shared by stamp_status and yesterday. yesterday is kept as plain text and is not parsed as a
     * date.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "stamp_status"
    )

    // Boxed types, so that JSON null is accepted.
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "yesterday_steps"
    )
    /**
     * Shared by both flags. Moshi's Boolean adapter accepts only a JSON true, false or null, so a
     * flag sent as a quoted string or as 0 or 1 makes fromJson throw.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "ad_display_flag"
    )
    /**
     * Each element is read by whatever adapter Moshi holds for RewardStampsResponse. A JSON null
     * gives a null list rather than an empty one.
     */
    private val nullableListOfRewardStampsResponseAdapter = moshi.adapter<List<RewardStampsResponse>?>(
        Types.newParameterizedType(
            List::class.java, RewardStampsResponse::class.java
        ),
        emptySet(),
        "stamps"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(WalkingStampResponse)"
    }

    override fun fromJson(reader: JsonReader): WalkingStampResponse {
        reader.beginObject()
        var stamp_status: String? = null
        var yesterday: String? = null
        var yesterday_steps: Int? = null
        var until_reward: Int? = null
        var continuous: Int? = null
        var ad_display_flag: Boolean? = null
        var other_popup_flag: Boolean? = null
        var stamps: List<RewardStampsResponse>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stamp_status = nullableStringAdapter.fromJson(reader)
                1 -> yesterday = nullableStringAdapter.fromJson(reader)
                // The Int adapter reads with nextInt. A fractional number such as 1.5, or a value
                // beyond Int range, makes fromJson throw, while 3.0 or the quoted string "3" is
                // read as 3.
                2 -> yesterday_steps = nullableIntAdapter.fromJson(reader)
                3 -> until_reward = nullableIntAdapter.fromJson(reader)
                4 -> continuous = nullableIntAdapter.fromJson(reader)
                5 -> ad_display_flag = nullableBooleanAdapter.fromJson(reader)
                6 -> other_popup_flag = nullableBooleanAdapter.fromJson(reader)
                // A missing or null stamps key leaves the list null; if the key is repeated, the
                // last array wins.
                7 -> stamps = nullableListOfRewardStampsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every constructor argument is nullable, so an empty object builds a response with all
        // fields null.
        return WalkingStampResponse(
            stamp_status = stamp_status,
            yesterday = yesterday,
            yesterday_steps = yesterday_steps,
            until_reward = until_reward,
            continuous = continuous,
            ad_display_flag = ad_display_flag,
            other_popup_flag = other_popup_flag,
            stamps = stamps
        )
    }

    override fun toJson(writer: JsonWriter, value_: WalkingStampResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, whatever order they were read in. Null Ints,
        // Booleans and lists follow the writer's serializeNulls setting, like the strings.
        writer.beginObject()
        writer.name("stamp_status")
        nullableStringAdapter.toJson(writer, value_.stamp_status)
        writer.name("yesterday")
        nullableStringAdapter.toJson(writer, value_.yesterday)
        writer.name("yesterday_steps")
        nullableIntAdapter.toJson(writer, value_.yesterday_steps)
        writer.name("until_reward")
        nullableIntAdapter.toJson(writer, value_.until_reward)
        writer.name("continuous")
        nullableIntAdapter.toJson(writer, value_.continuous)
        writer.name("ad_display_flag")
        nullableBooleanAdapter.toJson(writer, value_.ad_display_flag)
        writer.name("other_popup_flag")
        nullableBooleanAdapter.toJson(writer, value_.other_popup_flag)
        writer.name("stamps")
        nullableListOfRewardStampsResponseAdapter.toJson(writer, value_.stamps)
        writer.endObject()
    }
}
