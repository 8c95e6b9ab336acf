/*
 * Maps the points history response between JSON and PointsHistoryResponse, which holds a
 * review_dialog_flag boolean, a total_grant_point integer and a list of DetailsPointsHistory
 * entries. Reading walks the object once, routes each known key to its adapter and skips the rest.
 * Writing emits the three keys in the same order. All three keys are required and none may be
 * null, so decoding either yields a complete response or throws.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PointsHistoryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PointsHistoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "review_dialog_flag",
        "total_grant_point",
        "details",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "review_dialog_flag")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "total_grant_point")

    /**
     * The list adapter is looked up with a parameterized List<DetailsPointsHistory> type, so each
     * element is decoded by whatever adapter Moshi has for DetailsPointsHistory.
     */
    private val listOfDetailsPointsHistoryAdapter: JsonAdapter<List<DetailsPointsHistory>>
        = moshi.adapter(Types.newParameterizedType(List::class.java, DetailsPointsHistory::class.java),
        emptySet(), "details")

    public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("PointsHistoryResponse").append(')') }

    public override fun fromJson(reader: JsonReader): PointsHistoryResponse {
        var review_dialog_flag: Boolean? = null
        var total_grant_point: Int? = null
        var details: List<DetailsPointsHistory>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> review_dialog_flag = this.booleanAdapter.fromJson(reader) ?: throw
                    unexpectedNull("review_dialog_flag", "review_dialog_flag", reader)
                1 -> total_grant_point = this.intAdapter.fromJson(reader) ?: throw
                    unexpectedNull("total_grant_point", "total_grant_point", reader)
                // An empty array is accepted and gives an empty list; only null or a missing key
                // is rejected.
                2 -> details = this.listOfDetailsPointsHistoryAdapter.fromJson(reader) ?:
                    throw unexpectedNull("details", "details", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For instance, {"review_dialog_flag":false,"total_grant_point":120,"details":[]} produces
        // a response with no details, while omitting total_grant_point throws missingProperty.
        return PointsHistoryResponse(
            review_dialog_flag = review_dialog_flag ?: throw
                missingProperty("review_dialog_flag", "review_dialog_flag", reader),
            total_grant_point = total_grant_point ?: throw
                missingProperty("total_grant_point", "total_grant_point", reader),
            details = details ?: throw missingProperty("details", "details", reader),
        )
    }

    /**
     * The nested list is written element by element through the same list adapter used for
     * reading, so the output has the same shape that fromJson accepts.
     */
    public override fun toJson(writer: JsonWriter, value_: PointsHistoryResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("review_dialog_flag")
        this.booleanAdapter.toJson(writer, value_.review_dialog_flag)
        writer.name("total_grant_point")
        this.intAdapter.toJson(writer, value_.total_grant_point)
        writer.name("details")
        this.listOfDetailsPointsHistoryAdapter.toJson(writer, value_.details)
        writer.endObject()
    }
}
