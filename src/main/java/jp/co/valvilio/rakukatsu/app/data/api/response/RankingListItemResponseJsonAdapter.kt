/*
 * Maps one ranking row, a JSON object with "rankable_id", "rank", "self_flag", "name" and "score",
 * to RankingListItemResponse and back. Every field is optional: an absent or null key leaves its
 * value null, and unknown keys are skipped. fromJson collects the values in camelCase locals and
 * passes them to the snake_case constructor parameters only after the object ends.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of RankingListItemResponse, in the form moshi-kotlin-codegen writes. */
class RankingListItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RankingListItemResponse>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson follow it. Reordering one means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rankable_id", "rank", "self_flag", "name", "score")
    /**
     * The Int adapters fail on a fraction such as 3.5 or on a number outside the Int range, rather
     * than rounding or clipping it.
     */
    private val rankable_idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rankable_id")
    private val rankAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank")
    private val self_flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "self_flag")
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * score is read as text: a JSON string passes through unchanged, and a JSON number such as
     * 1200 comes back in its string form, "1200".
     */
    private val scoreAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "score")

    override fun toString(): String = "GeneratedJsonAdapter(RankingListItemResponse)"

    override fun fromJson(reader: JsonReader): RankingListItemResponse {
        var rankableId: Int? = null
        var rank: Int? = null
        var selfFlag: Boolean? = null
        var name: String? = null
        var score: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one read wins.
                0 -> rankableId = rankable_idAdapter.fromJson(reader)
                1 -> rank = rankAdapter.fromJson(reader)
                2 -> selfFlag = self_flagAdapter.fromJson(reader)
                3 -> name = nameAdapter.fromJson(reader)
                4 -> score = scoreAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RankingListItemResponse(
            rankable_id = rankableId,
            rank = rank,
            self_flag = selfFlag,
            name = name,
            score = score
        )
    }

    /**
     * Writes all five keys in the fixed order of options, whatever order they were read in. Null
     * values follow the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RankingListItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rankable_id")
        rankable_idAdapter.toJson(writer, value_.rankable_id)
        writer.name("rank")
        rankAdapter.toJson(writer, value_.rank)
        writer.name("self_flag")
        self_flagAdapter.toJson(writer, value_.self_flag)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("score")
        scoreAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
