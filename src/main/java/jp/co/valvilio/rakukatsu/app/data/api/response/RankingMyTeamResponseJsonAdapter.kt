/*
 * Converts between JSON objects and RankingMyTeamResponse with Moshi, matching fields by name.
 * Each field's value is passed to a delegate adapter that the constructor fetches once from the
 * Moshi instance. fromJson walks the object's names, keeps each value in a local variable and
 * builds the response only after the object ends. toJson writes all nine names in a fixed order.
 * Only meta must be present and non-null; every other field may be missing or null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankingMyTeamResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RankingMyTeamResponse>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * these strings means reordering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "team_name", "member_count", "team_score_average", "last_update_date", "ranking", "data", "meta", "links")
    /**
     * Shared by id and member_count; javaObjectType picks the boxed Integer so the value type can
     * be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * Reused for team_name, team_score_average and last_update_date, even though it is looked up
     * under the name team_name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "team_name")
    private val nullableRankingResponseAdapter: JsonAdapter<RankingResponse?> = moshi.adapter(RankingResponse::class.java, emptySet(), "ranking")
    /**
     * Types.newParameterizedType builds List<RankingMyTeamListItemResponse> at runtime, because a
     * plain class literal loses the element type to erasure.
     */
    private val nullableListOfRankingMyTeamListItemResponseAdapter: JsonAdapter<List<RankingMyTeamListItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RankingMyTeamListItemResponse::class.java), emptySet(), "data")
    /**
     * Typed non-null, unlike the other delegates, because meta is the one required field; fromJson
     * checks its result against null.
     */
    private val pagingMetaResponseAdapter: JsonAdapter<PagingMetaResponse> = moshi.adapter(PagingMetaResponse::class.java, emptySet(), "meta")
    private val nullablePagingLinksResponseAdapter: JsonAdapter<PagingLinksResponse?> = moshi.adapter(PagingLinksResponse::class.java, emptySet(), "links")

    override fun toString(): String =
            "GeneratedJsonAdapter(RankingMyTeamResponse)"

    /**
     * Names may arrive in any order. A repeated name keeps its last value, because each branch
     * overwrites the local.
     */
    override fun fromJson(reader: JsonReader): RankingMyTeamResponse {
        reader.beginObject()
        var id: Int? = null
        var team_name: String? = null
        var member_count: Int? = null
        var team_score_average: String? = null
        var last_update_date: String? = null
        var ranking: RankingResponse? = null
        var data: List<RankingMyTeamListItemResponse>? = null
        var meta: PagingMetaResponse? = null
        var links: PagingLinksResponse? = null
        while (reader.hasNext()) {
            // selectName returns the name's position in options, or -1 for a name not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> team_name = nullableStringAdapter.fromJson(reader)
                2 -> member_count = nullableIntAdapter.fromJson(reader)
                3 -> team_score_average = nullableStringAdapter.fromJson(reader)
                4 -> last_update_date = nullableStringAdapter.fromJson(reader)
                5 -> ranking = nullableRankingResponseAdapter.fromJson(reader)
                6 -> data = nullableListOfRankingMyTeamListItemResponseAdapter.fromJson(reader)
                // An explicit JSON null for meta fails here with unexpectedNull, while a missing
                // meta is caught only after the loop.
                7 -> meta = pagingMetaResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("meta", "meta", reader)
                8 -> links = nullablePagingLinksResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Fields that never appeared stay null. For example, an object holding only meta gives a
        // response with every other field null, and {"id":1} throws missingProperty for meta.
        return RankingMyTeamResponse(
                id,
                team_name,
                member_count,
                team_score_average,
                last_update_date,
                ranking,
                data,
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                links
        )
    }

    /**
     * Whether a null field is written as a null value or left out depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RankingMyTeamResponse?) {
        // A null value is refused here; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("team_name")
        nullableStringAdapter.toJson(writer, value_.team_name)
        writer.name("member_count")
        nullableIntAdapter.toJson(writer, value_.member_count)
        writer.name("team_score_average")
        nullableStringAdapter.toJson(writer, value_.team_score_average)
        writer.name("last_update_date")
        nullableStringAdapter.toJson(writer, value_.last_update_date)
        writer.name("ranking")
        nullableRankingResponseAdapter.toJson(writer, value_.ranking)
        writer.name("data")
        nullableListOfRankingMyTeamListItemResponseAdapter.toJson(writer, value_.data)
        writer.name("meta")
        pagingMetaResponseAdapter.toJson(writer, value_.meta)
        writer.name("links")
        nullablePagingLinksResponseAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
