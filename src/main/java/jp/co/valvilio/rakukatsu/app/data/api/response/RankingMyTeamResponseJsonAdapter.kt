package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jsonadapters.AdapterProvider
import jsonadapters.CollectionAdapterProvider

/**
 * Reads and writes RankingMyTeamResponse. Meta is the only property that must be present and
 * non-null in the JSON.
 */
class RankingMyTeamResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RankingMyTeamResponse>() {
    /**
     * The position of each name is the index matched in fromJson. Reordering or inserting names
     * must be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "team_name", "member_count", "team_score_average", "last_update_date", "ranking", "data", "meta", "links")
    /**
     * Shared by id and member_count. The string adapter below likewise serves team_name,
     * team_score_average and last_update_date.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = AdapterProvider.adapter(moshi, Int::class.javaObjectType, "id", "moshi.adapter(Int::class\u2026,\n      emptySet(), \"id\")")
    private val nullableStringAdapter: JsonAdapter<String?> = AdapterProvider.adapter(moshi, String::class.java, "team_name", "moshi.adapter(String::cl\u2026 emptySet(), \"team_name\")")
    private val nullableRankingResponseAdapter: JsonAdapter<RankingResponse?> = AdapterProvider.adapter(moshi, RankingResponse::class.java, "ranking", "moshi.adapter(RankingRes\u2026a, emptySet(), \"ranking\")")
    private val nullableListOfRankingMyTeamListItemResponseAdapter: JsonAdapter<List<RankingMyTeamListItemResponse>?> = CollectionAdapterProvider.adapter(moshi, Types.e(List::class.java, RankingMyTeamListItemResponse::class.java), "data", "moshi.adapter(Types.newP\u2026ava), emptySet(), \"data\")")
    /**
     * Not nullable, unlike the other adapters, because meta is required.
     */
    private val pagingMetaResponseAdapter: JsonAdapter<PagingMetaResponse> = AdapterProvider.adapter(moshi, PagingMetaResponse::class.java, "meta", "moshi.adapter(PagingMeta\u2026java, emptySet(), \"meta\")")
    private val nullablePagingLinksResponseAdapter: JsonAdapter<PagingLinksResponse?> = AdapterProvider.adapter(moshi, PagingLinksResponse::class.java, "links", "moshi.adapter(PagingLink\u2026ava, emptySet(), \"links\")")

    override fun toString(): String =
            "GeneratedJsonAdapter(RankingMyTeamResponse)"

    override fun fromJson(reader: JsonReader): RankingMyTeamResponse {
        reader.b()
        var id: Int? = null
        var team_name: String? = null
        var member_count: Int? = null
        var team_score_average: String? = null
        var last_update_date: String? = null
        var ranking: RankingResponse? = null
        var data: List<RankingMyTeamListItemResponse>? = null
        var meta: PagingMetaResponse? = null
        var links: PagingLinksResponse? = null
        // A name absent from the input leaves its variable null. A repeated name overwrites the
        // earlier value.
        while (reader.n()) {
            when (reader.L(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.P()
                    reader.R()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> team_name = nullableStringAdapter.fromJson(reader)
                2 -> member_count = nullableIntAdapter.fromJson(reader)
                3 -> team_score_average = nullableStringAdapter.fromJson(reader)
                4 -> last_update_date = nullableStringAdapter.fromJson(reader)
                5 -> ranking = nullableRankingResponseAdapter.fromJson(reader)
                6 -> data = nullableListOfRankingMyTeamListItemResponseAdapter.fromJson(reader)
                // An explicit JSON null for meta throws here instead of being stored.
                7 -> meta = pagingMetaResponseAdapter.fromJson(reader)
                        ?: throw Util.p("meta", "meta", reader)
                8 -> links = nullablePagingLinksResponseAdapter.fromJson(reader)
            }
        }
        reader.k()
        // The meta check in this call catches a meta name that never appeared. An explicit null
        // was already rejected in the loop.
        return RankingMyTeamResponse(
                id,
                team_name,
                member_count,
                team_score_average,
                last_update_date,
                ranking,
                data,
                meta ?: throw Util.i("meta", "meta", reader),
                links
        )
    }

    override fun toJson(writer: JsonWriter, value_: RankingMyTeamResponse?) {
        // A null value throws rather than being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written, in the same order as options, whatever its value.
        writer.b()
        writer.s("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.s("team_name")
        nullableStringAdapter.toJson(writer, value_.team_name)
        writer.s("member_count")
        nullableIntAdapter.toJson(writer, value_.member_count)
        writer.s("team_score_average")
        nullableStringAdapter.toJson(writer, value_.team_score_average)
        writer.s("last_update_date")
        nullableStringAdapter.toJson(writer, value_.last_update_date)
        writer.s("ranking")
        nullableRankingResponseAdapter.toJson(writer, value_.ranking)
        writer.s("data")
        nullableListOfRankingMyTeamListItemResponseAdapter.toJson(writer, value_.data)
        writer.s("meta")
        pagingMetaResponseAdapter.toJson(writer, value_.meta)
        writer.s("links")
        nullablePagingLinksResponseAdapter.toJson(writer, value_.links)
        writer.l()
    }
}
