/*
 * Converts PostWalkingRewardStamp to and from a five-key JSON object using Moshi. fromJson walks
 * the object once and resolves each key to an index through the options table. It parses the
 * matching value with a String, Int, Boolean or List<RewardStamps> adapter and holds results in
 * nullable locals until the object closes. The constructor runs only after endObject, so keys may
 * come in any order. Unknown keys are dropped, while a JSON null or an absent key makes parsing
 * throw. toJson writes every field in the same fixed order as the options.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PostWalkingRewardStampJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostWalkingRewardStamp>() {
  /**
   * The branch numbers 0 to 4 in fromJson are positions in this list; "otherPopupFlag" is 3 and
   * "stamps" is 4, so reordering here means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rewardResult", "untilReward",
      "continuous", "otherPopupFlag", "stamps")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rewardResult")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "untilReward")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "otherPopupFlag")
  /**
   * This adapter is built for the parameterized type List<RewardStamps>, so each array element is
   * parsed by whatever adapter Moshi resolves for RewardStamps.
   */
  private val listOfRewardStampsAdapter: JsonAdapter<List<RewardStamps>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardStamps::class.java),
      emptySet(), "stamps")
  override fun toString(): String = "GeneratedJsonAdapter(PostWalkingRewardStamp)"

  override fun fromJson(reader: JsonReader): PostWalkingRewardStamp {
    // Each field starts as null, which marks it "not yet read" for the missing-property checks
    // after the loop.
    var rewardResult: String? = null
    var untilReward: Int? = null
    var continuous: Int? = null
    var otherPopupFlag: Boolean? = null
    var stamps: List<RewardStamps>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and the value must be skipped; skipping only the name would leave the
          // reader on the value and break the next hasNext and selectName step.
          reader.skipName()
          reader.skipValue()
        }

        // An explicit JSON null fails here with unexpectedNull, which is a separate error from a
        // missing key.
        0 ->
          rewardResult = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardResult",
              "rewardResult", reader)

        1 ->
          untilReward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("untilReward",
              "untilReward", reader)

        2 ->
          continuous = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("continuous",
              "continuous", reader)

        3 ->
          otherPopupFlag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "otherPopupFlag", "otherPopupFlag", reader)

        // An empty array yields an empty list and is accepted; only null is an error.
        4 ->
          stamps = listOfRewardStampsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stamps",
              "stamps", reader)
      }
    }
    reader.endObject()
    // Fields are checked in constructor order, so the first absent key found here is the one
    // reported.
    return PostWalkingRewardStamp(
        rewardResult = rewardResult ?: throw Util.missingProperty("rewardResult", "rewardResult",
            reader),
        untilReward = untilReward ?: throw Util.missingProperty("untilReward", "untilReward",
            reader),
        continuous = continuous ?: throw Util.missingProperty("continuous", "continuous", reader),
        otherPopupFlag = otherPopupFlag ?: throw Util.missingProperty("otherPopupFlag",
            "otherPopupFlag", reader),
        stamps = stamps ?: throw Util.missingProperty("stamps", "stamps", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostWalkingRewardStamp?) {
    // Null input is refused; wrap the adapter with nullSafe() to emit JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output key order is fixed and does not depend on the order the input was read in.
    writer.beginObject()
    writer.name("rewardResult")
    stringAdapter.toJson(writer, value_.rewardResult)
    writer.name("untilReward")
    intAdapter.toJson(writer, value_.untilReward)
    writer.name("continuous")
    intAdapter.toJson(writer, value_.continuous)
    writer.name("otherPopupFlag")
    booleanAdapter.toJson(writer, value_.otherPopupFlag)
    writer.name("stamps")
    listOfRewardStampsAdapter.toJson(writer, value_.stamps)
    writer.endObject()
  }
}
