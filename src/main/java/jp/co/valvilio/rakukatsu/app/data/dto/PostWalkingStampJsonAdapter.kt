/*
 * Reads and writes a PostWalkingStamp as a JSON object with seven keys, using Moshi. The
 * constructor gets one delegate adapter per value type from the given Moshi. fromJson and toJson
 * route each field through these delegates, and the Int and Boolean adapters are shared across
 * several fields. fromJson accepts keys in any order, collects them into nullable locals and
 * builds the object only after the closing brace. toJson always writes all seven keys in one fixed
 * order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import model.StampResult

class PostWalkingStampJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostWalkingStamp>() {
    /**
     * Key order here is the contract with fromJson: selectName returns the position in this list,
     * so index 0 is result and 6 is stamps. Reordering these strings without reordering the when
     * branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "result",
            "untilReward",
            "continuous",
            "adDisplayFlag",
            "rewardPopupFlag",
            "otherPopupFlag",
            "stamps",
        )
    /**
     * Delegate for the result field, created once in the constructor and reused by every fromJson
     * and toJson call.
     */
    private val postWalkingMissionStampStatusAdapter: JsonAdapter<StampResult> =
        moshi.adapter(
            StampResult::class.java,
            emptySet(),
            "result",
        )
    /**
     * Serves both untilReward and continuous, even though it was requested under the untilReward
     * name.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "untilReward",
        )
    /**
     * Shared by adDisplayFlag, rewardPopupFlag and otherPopupFlag.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "adDisplayFlag",
        )
    /**
     * The element type is given as a parameterized type, so Moshi knows each list entry is a
     * RewardStamps.
     */
    private val listOfRewardStampsAdapter: JsonAdapter<List<RewardStamps>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RewardStamps::class.java,
            ),
            emptySet(),
            "stamps",
        )

    override fun toString(): String = "GeneratedJsonAdapter(PostWalkingStamp)"

    override fun fromJson(reader: JsonReader): PostWalkingStamp {
        // Each local stays null until its key is read, which lets the end of the method tell a
        // missing key from a present one. If a key repeats, the later value overwrites the earlier
        // one.
        var result: StampResult? = null
        var untilReward: Int? = null
        var continuous: Int? = null
        var adDisplayFlag: Boolean? = null
        var rewardPopupFlag: Boolean? = null
        var otherPopupFlag: Boolean? = null
        var stamps: List<RewardStamps>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the index of the matching string in options, or -1 for a key not
            // listed there.
            when (reader.selectName(options)) {
                0 -> {
                    result = postWalkingMissionStampStatusAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here at once, so it never reaches the
                    // missing-key check below.
                    if (result == null) {
                        throw unexpectedNull("result", "result", reader)
                    }
                }
                1 -> {
                    untilReward = intAdapter.fromJson(reader)
                    if (untilReward == null) {
                        throw unexpectedNull("untilReward", "untilReward", reader)
                    }
                }
                2 -> {
                    continuous = intAdapter.fromJson(reader)
                    if (continuous == null) {
                        throw unexpectedNull("continuous", "continuous", reader)
                    }
                }
                3 -> {
                    adDisplayFlag = booleanAdapter.fromJson(reader)
                    if (adDisplayFlag == null) {
                        throw unexpectedNull(
                            "adDisplayFlag",
                            "adDisplayFlag",
                            reader,
                        )
                    }
                }
                4 -> {
                    rewardPopupFlag = booleanAdapter.fromJson(reader)
                    if (rewardPopupFlag == null) {
                        throw unexpectedNull(
                            "rewardPopupFlag",
                            "rewardPopupFlag",
                            reader,
                        )
                    }
                }
                5 -> {
                    otherPopupFlag = booleanAdapter.fromJson(reader)
                    if (otherPopupFlag == null) {
                        throw unexpectedNull(
                            "otherPopupFlag",
                            "otherPopupFlag",
                            reader,
                        )
                    }
                }
                6 -> {
                    stamps = listOfRewardStampsAdapter.fromJson(reader)
                    if (stamps == null) {
                        throw unexpectedNull("stamps", "stamps", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key and extra fields do not fail parsing.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before building the result, so the reader is left just past
        // this object.
        reader.endObject()
        // Every key is required. For input holding only result and untilReward, construction stops
        // at continuous, the first absent field in argument order, and that is the name reported.
        return PostWalkingStamp(
            result = result ?: throw missingProperty("result", "result", reader),
            untilReward = untilReward ?: throw missingProperty("untilReward", "untilReward", reader),
            continuous = continuous ?: throw missingProperty("continuous", "continuous", reader),
            adDisplayFlag =
                adDisplayFlag ?: throw missingProperty(
                    "adDisplayFlag",
                    "adDisplayFlag",
                    reader,
                ),
            rewardPopupFlag =
                rewardPopupFlag ?: throw missingProperty(
                    "rewardPopupFlag",
                    "rewardPopupFlag",
                    reader,
                ),
            otherPopupFlag =
                otherPopupFlag ?: throw missingProperty(
                    "otherPopupFlag",
                    "otherPopupFlag",
                    reader,
                ),
            stamps = stamps ?: throw missingProperty("stamps", "stamps", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PostWalkingStamp?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written under the same names as options, so fromJson can read this
        // output back.
        writer.beginObject()
        writer.name("result")
        postWalkingMissionStampStatusAdapter.toJson(writer, value_.result)
        writer.name("untilReward")
        intAdapter.toJson(writer, value_.untilReward)
        writer.name("continuous")
        intAdapter.toJson(writer, value_.continuous)
        writer.name("adDisplayFlag")
        booleanAdapter.toJson(writer, value_.adDisplayFlag)
        writer.name("rewardPopupFlag")
        booleanAdapter.toJson(writer, value_.rewardPopupFlag)
        writer.name("otherPopupFlag")
        booleanAdapter.toJson(writer, value_.otherPopupFlag)
        writer.name("stamps")
        listOfRewardStampsAdapter.toJson(writer, value_.stamps)
        writer.endObject()
    }
}
