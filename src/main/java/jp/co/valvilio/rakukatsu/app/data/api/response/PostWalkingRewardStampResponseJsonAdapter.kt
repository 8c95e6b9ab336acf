/*
 * Converts PostWalkingRewardStampResponse to and from JSON through Moshi. The constructor gets one
 * delegate adapter per value type from the given Moshi, and fromJson and toJson reuse those
 * delegates for every object. Reading stores each field in a local, skips unknown keys, and builds
 * the data class only after the closing brace. Writing emits all five names in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PostWalkingRewardStampResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostWalkingRewardStampResponse>() {

    /**
     * This index order must match the when branches in fromJson: selectName returns 0 for
     * reward_result through 4 for stamps, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reward_result", "until_reward", "continuous", "other_popup_flag", "stamps")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "reward_result")

    /**
     * The boxed Integer type lets this adapter return null, and until_reward and continuous share
     * it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "until_reward")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "other_popup_flag")

    private val nullableListOfRewardStampsResponseAdapter: JsonAdapter<List<RewardStampsResponse>?> = moshi.adapter(
        Types.newParameterizedType(
        List::class.java, RewardStampsResponse::class.java),
        emptySet(),
        "stamps")

    override fun toString(): String = "GeneratedJsonAdapter(PostWalkingRewardStampResponse)"

    override fun fromJson(reader: JsonReader): PostWalkingRewardStampResponse {
        var result0: String? = null
        var result1: Int? = null
        var result2: Int? = null
        var result3: Boolean? = null
        var result4: List<RewardStampsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins, while a key that
            // never appears leaves its local null.
            when (reader.selectName(options)) {
                0 -> result0 = nullableStringAdapter.fromJson(reader)
                1 -> result1 = nullableIntAdapter.fromJson(reader)
                2 -> result2 = nullableIntAdapter.fromJson(reader)
                3 -> result3 = nullableBooleanAdapter.fromJson(reader)
                4 -> result4 = nullableListOfRewardStampsResponseAdapter.fromJson(reader)
                -1 -> {
                    // Both the unmatched name and its value must be consumed, or the reader would
                    // be out of step when the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostWalkingRewardStampResponse(result0, result1, result2, result3, result4)
    }

    override fun toJson(writer: JsonWriter, value_: PostWalkingRewardStampResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward_result")
        nullableStringAdapter.toJson(writer, value_.reward_result)
        writer.name("until_reward")
        nullableIntAdapter.toJson(writer, value_.until_reward)
        writer.name("continuous")
        nullableIntAdapter.toJson(writer, value_.continuous)
        writer.name("other_popup_flag")
        nullableBooleanAdapter.toJson(writer, value_.other_popup_flag)
        writer.name("stamps")
        nullableListOfRewardStampsResponseAdapter.toJson(writer, value_.stamps)
        writer.endObject()
    }
}
