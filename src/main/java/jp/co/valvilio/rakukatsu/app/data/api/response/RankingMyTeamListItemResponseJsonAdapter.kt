/*
 * Maps one row of a team ranking, with "display_name", "score" and "self_flag", to
 * RankingMyTeamListItemResponse and back. Every field is optional: an absent or null key leaves
 * null, unknown keys are skipped, and a repeated key keeps its last value.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of RankingMyTeamListItemResponse, in the form moshi-kotlin-codegen writes. */
class RankingMyTeamListItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RankingMyTeamListItemResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display_name", "score", "self_flag")
    private val display_nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "display_name")
    /**
     * A JSON number for score comes back in its string form, so 87 reads as "87".
     */
    private val scoreAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "score")
    /**
     * Reads only JSON true, false or null; a 1 or the string "true" fails to read.
     */
    private val self_flagAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "self_flag")

    override fun toString(): String = "GeneratedJsonAdapter(RankingMyTeamListItemResponse)"

    override fun fromJson(reader: JsonReader): RankingMyTeamListItemResponse {
        var displayName: String? = null
        var score: String? = null
        var selfFlag: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayName = display_nameAdapter.fromJson(reader)
                1 -> score = scoreAdapter.fromJson(reader)
                2 -> selfFlag = self_flagAdapter.fromJson(reader)
                -1 -> {
                    // Consumes the unknown name, then its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only here do the camelCase locals reach the constructor's snake_case parameters, after
        // the whole object has been read.
        return RankingMyTeamListItemResponse(
            display_name = displayName,
            score = score,
            self_flag = selfFlag
        )
    }

    override fun toJson(writer: JsonWriter, value_: RankingMyTeamListItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order display_name, score, self_flag. Nulls are kept or
        // dropped as the writer's serializeNulls setting decides.
        writer.beginObject()
        writer.name("display_name")
        display_nameAdapter.toJson(writer, value_.display_name)
        writer.name("score")
        scoreAdapter.toJson(writer, value_.score)
        writer.name("self_flag")
        self_flagAdapter.toJson(writer, value_.self_flag)
        writer.endObject()
    }
}
