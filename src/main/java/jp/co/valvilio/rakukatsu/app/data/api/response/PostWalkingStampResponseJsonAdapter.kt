/*
 * Reads and writes PostWalkingStampResponse JSON using delegate adapters taken from Moshi once, at
 * construction. fromJson walks the object key by key, stores each recognized value in a local and
 * skips anything else. It then passes the seven locals to the constructor in declaration order.
 * toJson writes the same seven names in that order, so the field order stays the same when the
 * object is written out.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PostWalkingStampResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostWalkingStampResponse>() {

    /**
     * These positions must match the when branches below: 0 is result, 1 until_reward, 2
     * continuous, 3 to 5 the three flags, and 6 stamps.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "until_reward", "continuous", "ad_display_flag", "reward_popup_flag", "other_popup_flag", "stamps")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "result")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "until_reward")

    /**
     * One Boolean adapter, boxed so it can return null, serves all three flags at indices 3, 4 and
     * 5.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ad_display_flag")

    private val nullableListOfRewardStampsResponseAdapter: JsonAdapter<List<RewardStampsResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        RewardStampsResponse::class.java), emptySet(), "stamps")

    override fun toString(): String = "GeneratedJsonAdapter(PostWalkingStampResponse)"

    override fun fromJson(reader: JsonReader): PostWalkingStampResponse {
        var result0: String? = null
        var result1: Int? = null
        var result2: Int? = null
        var result3: Boolean? = null
        var result4: Boolean? = null
        var result5: Boolean? = null
        var result6: List<RewardStampsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"result":"ok","extra":1,"continuous":3} sets result0 to "ok" and
            // result2 to 3, skips extra through the -1 branch, and leaves the other five locals
            // null.
            when (reader.selectName(options)) {
                0 -> result0 = nullableStringAdapter.fromJson(reader)
                1 -> result1 = nullableIntAdapter.fromJson(reader)
                2 -> result2 = nullableIntAdapter.fromJson(reader)
                3 -> result3 = nullableBooleanAdapter.fromJson(reader)
                4 -> result4 = nullableBooleanAdapter.fromJson(reader)
                5 -> result5 = nullableBooleanAdapter.fromJson(reader)
                6 -> result6 = nullableListOfRewardStampsResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostWalkingStampResponse(result0, result1, result2, result3, result4, result5, result6)
    }

    override fun toJson(writer: JsonWriter, value_: PostWalkingStampResponse?) {
        // Only a non-null object can be written here; callers that need null output must use the
        // nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still passed to their delegates, so whether a null entry appears in
        // the output depends on how the writer handles nulls.
        writer.name("result")
        nullableStringAdapter.toJson(writer, value_.result)
        writer.name("until_reward")
        nullableIntAdapter.toJson(writer, value_.until_reward)
        writer.name("continuous")
        nullableIntAdapter.toJson(writer, value_.continuous)
        writer.name("ad_display_flag")
        nullableBooleanAdapter.toJson(writer, value_.ad_display_flag)
        writer.name("reward_popup_flag")
        nullableBooleanAdapter.toJson(writer, value_.reward_popup_flag)
        writer.name("other_popup_flag")
        nullableBooleanAdapter.toJson(writer, value_.other_popup_flag)
        writer.name("stamps")
        nullableListOfRewardStampsResponseAdapter.toJson(writer, value_.stamps)
        writer.endObject()
    }
}
