/*
 * Converts MoE2023RankingListResponse to and from a JSON object with eight keys: ranking_period,
 * aggregated_date, average_score, user_rank, prev_week, outside_campaign_period_flag,
 * ranking_user_flag and ranks. Only ranks is required and non-null. Every other key may be null or
 * absent, and then its field stays null. fromJson reads the keys in any order into nullable
 * locals, hands the ranks array to a list adapter over MoE2023RankingListItemResponse, skips
 * unknown keys and builds the response after endObject. toJson writes all eight keys in options
 * order, writing the rows through the same list adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The JSON adapter of MoE2023RankingListResponse, in the form moshi-kotlin-codegen writes. */
class MoE2023RankingListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoE2023RankingListResponse>() {
    /**
     * The position of each name is its case number in fromJson's when, from ranking_period at 0 to
     * ranks at 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ranking_period", "aggregated_date", "average_score", "user_rank", "prev_week", "outside_campaign_period_flag", "ranking_user_flag", "ranks")
    private val ranking_periodAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ranking_period")
    private val aggregated_dateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "aggregated_date")
    private val average_scoreAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "average_score")
    private val user_rankAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "user_rank")
    private val prev_weekAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "prev_week")
    /**
     * Uses the boxed Boolean type, so the flag can be read or written as null. A missing flag
     * stays null rather than becoming false.
     */
    private val outside_campaign_period_flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "outside_campaign_period_flag")
    private val ranking_user_flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ranking_user_flag")
    /**
     * Built from a parameterized List type, so Moshi supplies a collection adapter. It reads each
     * array element with the adapter Moshi resolves for MoE2023RankingListItemResponse, and an
     * empty array gives an empty list.
     */
    private val ranksAdapter: JsonAdapter<List<MoE2023RankingListItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MoE2023RankingListItemResponse::class.java), emptySet(), "ranks")

    override fun toString(): String = "GeneratedJsonAdapter(MoE2023RankingListResponse)"

    override fun fromJson(reader: JsonReader): MoE2023RankingListResponse {
        var rankingPeriod: String? = null
        var aggregatedDate: String? = null
        var averageScore: Int? = null
        var userRank: Int? = null
        var prevWeek: Int? = null
        var outsideCampaignPeriodFlag: Boolean? = null
        var rankingUserFlag: Boolean? = null
        var ranks: List<MoE2023RankingListItemResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rankingPeriod = ranking_periodAdapter.fromJson(reader)
                1 -> aggregatedDate = aggregated_dateAdapter.fromJson(reader)
                2 -> averageScore = average_scoreAdapter.fromJson(reader)
                3 -> userRank = user_rankAdapter.fromJson(reader)
                4 -> prevWeek = prev_weekAdapter.fromJson(reader)
                // Both flags stay null when absent or null, so callers see three states: true,
                // false and null.
                5 -> outsideCampaignPeriodFlag = outside_campaign_period_flagAdapter.fromJson(reader)
                6 -> rankingUserFlag = ranking_user_flagAdapter.fromJson(reader)
                // ranks is the only key whose null is rejected. {"ranks":null} fails here, and an
                // object without ranks fails at construction.
                7 -> ranks = ranksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ranks", "ranks", reader)
                -1 -> {
                    reader.skipName()
                    // Consumes the unknown value whatever its shape, keeping the reader positioned
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Seven of the eight values pass through unchecked; only the ranks elvis can throw here.
        return MoE2023RankingListResponse(
            ranking_period = rankingPeriod,
            aggregated_date = aggregatedDate,
            average_score = averageScore,
            user_rank = userRank,
            prev_week = prevWeek,
            outside_campaign_period_flag = outsideCampaignPeriodFlag,
            ranking_user_flag = rankingUserFlag,
            ranks = ranks ?: throw Util.missingProperty("ranks", "ranks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoE2023RankingListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ranking_period")
        ranking_periodAdapter.toJson(writer, value_.ranking_period)
        writer.name("aggregated_date")
        aggregated_dateAdapter.toJson(writer, value_.aggregated_date)
        writer.name("average_score")
        average_scoreAdapter.toJson(writer, value_.average_score)
        writer.name("user_rank")
        user_rankAdapter.toJson(writer, value_.user_rank)
        writer.name("prev_week")
        prev_weekAdapter.toJson(writer, value_.prev_week)
        writer.name("outside_campaign_period_flag")
        outside_campaign_period_flagAdapter.toJson(writer, value_.outside_campaign_period_flag)
        writer.name("ranking_user_flag")
        ranking_user_flagAdapter.toJson(writer, value_.ranking_user_flag)
        writer.name("ranks")
        ranksAdapter.toJson(writer, value_.ranks)
        writer.endObject()
    }
}
