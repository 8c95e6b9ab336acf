/*
 * Converts between a JSON object with a single "data" key and UserPlanListResponse. Decoding reads
 * "data" as a list of UserPlanResponse, skips every other key, and builds the result. Encoding
 * writes only "data". All per-element work goes to the list adapter built below.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter: JSON と [UserPlanListResponse] の相互変換。フィールド名は JSON キーに合わせる。
 *
 * 1. **options**: 読み取るキーの一覧をまとめて定義する。
 * 2. 各フィールド用に **アダプタ**を用意する（null を許可するなら nullable 版）。
 * 3. **fromJson**: JSON をトークン単位で読み、各フィールドに値を入れ、最後にデータクラスを組み立てて返す。
 * 4. **toJson**: データクラスの値を書き出しモードで JSON に詰める。
 */
class UserPlanListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPlanListResponse>() {
    // --- キー一覧 ---
    private val options = JsonReader.Options.of("data")
    /**
     * The parameterized List<UserPlanResponse> type makes Moshi return a list adapter that reads
     * each array element with its UserPlanResponse adapter. If any element fails to decode, for
     * example because it lacks plan_type, the exception propagates and the whole list is lost.
     */
    private val nullableListOfUserPlanResponseAdapter =
        moshi.adapter<List<UserPlanResponse>?>(
            Types.newParameterizedType(List::class.java, UserPlanResponse::class.java),
            emptySet(),
            "data",
        )

    // --- JSON をデータクラスに詰める ---
    override fun fromJson(reader: JsonReader): UserPlanListResponse {
        // Stays null when "data" is missing. An empty JSON array yields an empty list instead.
        var data: List<UserPlanResponse>? = null

        // オブジェクト開始 → フィールドを順に処理 → オブジェクト終了 の定型
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableListOfUserPlanResponseAdapter.fromJson(reader)
                // このデータクラスに無いキーは読み飛ばし
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // 全キーを 1 回の constructor 呼び出しで渡す（順序はクラス宣言どおり）
        return UserPlanListResponse(
            data = data,
        )
    }

    // --- データクラスを JSON に書き出し ---
    override fun toJson(
        writer: JsonWriter,
        value: UserPlanListResponse?,
    ) {
        // A null top-level value is rejected here, as in the other adapters. A null data field, by
        // contrast, is passed on to the list adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfUserPlanResponseAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserPlanListResponse)"
}
