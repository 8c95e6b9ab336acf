/*
 * Converts MoE2023RankingListItemResponse, one ranking row, to and from a JSON object with the
 * keys rank_number, self_flag, number and rank_score. Only self_flag is checked: it must be
 * present and non-null. The three Int fields may be null or missing. fromJson stores each matched
 * key's value in a local, skips other keys and builds the row after endObject. toJson writes the
 * four keys in options order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of MoE2023RankingListItemResponse, in the form moshi-kotlin-codegen writes. */
class MoE2023RankingListItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoE2023RankingListItemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rank_number", "self_flag", "number", "rank_score")
    /**
     * Uses the boxed Integer type, so a JSON null returns null and is kept in the row.
     */
    private val rank_numberAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank_number")
    private val self_flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "self_flag")
    private val numberAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "number")
    private val rank_scoreAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rank_score")

    override fun toString(): String = "GeneratedJsonAdapter(MoE2023RankingListItemResponse)"

    override fun fromJson(reader: JsonReader): MoE2023RankingListItemResponse {
        var rankNumber: Int? = null
        var selfFlag: Boolean? = null
        var number: Int? = null
        var rankScore: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // rank_number, number and rank_score accept null silently. A row such as
                // {"self_flag":false} reads with all three null.
                0 -> rankNumber = rank_numberAdapter.fromJson(reader)
                // This is the one required field, and a JSON null here throws immediately.
                1 -> selfFlag = self_flagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selfFlag", "self_flag", reader)
                2 -> number = numberAdapter.fromJson(reader)
                3 -> rankScore = rank_scoreAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only self_flag can throw missingProperty here.
        return MoE2023RankingListItemResponse(
            rank_number = rankNumber,
            self_flag = selfFlag ?: throw Util.missingProperty("selfFlag", "self_flag", reader),
            number = number,
            rank_score = rankScore
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoE2023RankingListItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rank_number")
        rank_numberAdapter.toJson(writer, value_.rank_number)
        writer.name("self_flag")
        // Writes self_flag as a JSON boolean. The three Int fields may come out as JSON null.
        self_flagAdapter.toJson(writer, value_.self_flag)
        writer.name("number")
        numberAdapter.toJson(writer, value_.number)
        writer.name("rank_score")
        rank_scoreAdapter.toJson(writer, value_.rank_score)
        writer.endObject()
    }
}
