/*
 * Converts RankingListResponse to and from JSON. The constructor gets one delegate adapter per
 * property type from the given Moshi. fromJson matches each key by its index in options, hands the
 * value to a delegate and skips unknown keys, and it fails unless meta was read. toJson writes all
 * nine keys in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RankingListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingListResponse>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this exact order; reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("average_score",
        "participation", "rank", "rankable_type", "type", "aggregated_at", "data", "meta", "links")

    /**
     * Shared by average_score, rankable_type, type and aggregated_at; the last argument only names
     * the property in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "average_score")

    /**
     * javaObjectType asks for the boxed Integer adapter, which reads JSON null as null;
     * participation and rank both use it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "participation")

    /**
     * The parameterized type keeps the element type RankingListItemResponse, which a plain List
     * class literal would lose.
     */
    private val nullableListOfRankingListItemResponseAdapter: JsonAdapter<List<RankingListItemResponse>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        RankingListItemResponse::class.java), emptySet(), "data")

    /**
     * Unlike the other delegates, this one backs a non-null property, so fromJson checks its
     * result.
     */
    private val pagingMetaResponseAdapter: JsonAdapter<PagingMetaResponse> =
        moshi.adapter(PagingMetaResponse::class.java, emptySet(), "meta")

    private val nullablePagingLinksResponseAdapter: JsonAdapter<PagingLinksResponse?>
        = moshi.adapter(PagingLinksResponse::class.java, emptySet(), "links")

    public override fun toString(): String = "GeneratedJsonAdapter(RankingListResponse)"

    public override fun fromJson(reader: JsonReader): RankingListResponse {
        // Every property starts as null so that keys missing from the JSON can be detected. If a
        // key appears twice, its last value wins.
        var average_score: String? = null
        var participation: Int? = null
        var rank: Int? = null
        var rankable_type: String? = null
        var type: String? = null
        var aggregated_at: String? = null
        var data: List<RankingListItemResponse>? = null
        var meta: PagingMetaResponse? = null
        var links: PagingLinksResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options returns -1.
            when (reader.selectName(options)) {
                0 -> average_score = nullableStringAdapter.fromJson(reader)
                1 -> participation = nullableIntAdapter.fromJson(reader)
                2 -> rank = nullableIntAdapter.fromJson(reader)
                3 -> rankable_type = nullableStringAdapter.fromJson(reader)
                4 -> type = nullableStringAdapter.fromJson(reader)
                5 -> aggregated_at = nullableStringAdapter.fromJson(reader)
                6 -> data = nullableListOfRankingListItemResponseAdapter.fromJson(reader)
                7 -> {
                    meta = pagingMetaResponseAdapter.fromJson(reader)
                    // An explicit null fails at once. For example, {"meta":null} throws
                    // unexpectedNull.
                    if (meta == null) {
                        throw Util.unexpectedNull("meta", "meta", reader)
                    }
                }
                8 -> links = nullablePagingLinksResponseAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be consumed, or the reader would lose its
                    // place in the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This catches a meta key that never appeared at all. For example, {"rank":3} gets past
        // the loop and throws missingProperty here.
        if (meta == null) {
            throw Util.missingProperty("meta", "meta", reader)
        }
        return RankingListResponse(
            average_score = average_score,
            participation = participation,
            rank = rank,
            rankable_type = rankable_type,
            type = type,
            aggregated_at = aggregated_at,
            data = data,
            meta = meta,
            links = links,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RankingListResponse?): Unit {
        // Null input is rejected; callers that need nulls go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("average_score")
        nullableStringAdapter.toJson(writer, value_.average_score)
        writer.name("participation")
        nullableIntAdapter.toJson(writer, value_.participation)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("rankable_type")
        nullableStringAdapter.toJson(writer, value_.rankable_type)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("aggregated_at")
        nullableStringAdapter.toJson(writer, value_.aggregated_at)
        writer.name("data")
        nullableListOfRankingListItemResponseAdapter.toJson(writer, value_.data)
        writer.name("meta")
        pagingMetaResponseAdapter.toJson(writer, value_.meta)
        writer.name("links")
        nullablePagingLinksResponseAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
