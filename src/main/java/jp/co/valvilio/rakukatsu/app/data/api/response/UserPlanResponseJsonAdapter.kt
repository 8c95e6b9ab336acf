/*
 * Converts between a JSON object and UserPlanResponse. plan_type is the one required field, and
 * the other three may be null or absent. Decoding reads keys by their position in options into
 * nullable locals and checks plan_type twice: once when a null value is read, and once after the
 * object closes, in case the key never appeared. Encoding writes all four keys in declaration
 * order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter: JSON と [UserPlanResponse] の相互変換。フィールド名は JSON キーに合わせる。
 *
 * 1. **options**: 読み取るキーの一覧をまとめて定義する。
 * 2. 各フィールド用に **アダプタ**を用意する（null を許可するなら nullable 版）。
 * 3. **fromJson**: JSON をトークン単位で読み、各フィールドに値を入れ、最後にデータクラスを組み立てて返す。
 * 4. **toJson**: データクラスの値を書き出しモードで JSON に詰める。
 */
class UserPlanResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPlanResponse>() {
    // --- キー一覧 ---
    private val options =
        JsonReader.Options.of(
            "mst_user_plan_id",
            "plan_type",
            "plan_name",
            "plan_end_date",
        )
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "mst_user_plan_id")
    /**
     * This is kept apart from the nullable adapter so that the decoding code can treat a null
     * result for plan_type as an error instead of storing it.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "plan_type")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "plan_name")

    // --- JSON をデータクラスに詰める ---
    override fun fromJson(reader: JsonReader): UserPlanResponse {
        var mst_user_plan_id: Int? = null
        var plan_type: String? = null
        var plan_name: String? = null
        var plan_end_date: String? = null

        // オブジェクト開始 → フィールドを順に処理 → オブジェクト終了 の定型
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mst_user_plan_id = nullableIntAdapter.fromJson(reader)
                // A key present with a null value is rejected at once through Util.unexpectedNull,
                // which is given the field name, the JSON name and the reader.
                1 ->
                    plan_type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("plan_type", "plan_type", reader)
                2 -> plan_name = nullableStringAdapter.fromJson(reader)
                3 -> plan_end_date = nullableStringAdapter.fromJson(reader)
                // このデータクラスに無いキーは読み飛ばし
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // After the brace is consumed, a plan_type still null can only mean the key never
        // appeared, because a null value would already have thrown. Util.missingProperty reports
        // that case. For example, {"plan_name":"A"} reaches the constructor with plan_type null
        // and throws there.
        reader.endObject()
        // 全キーを 1 回の constructor 呼び出しで渡す（順序はクラス宣言どおり）
        return UserPlanResponse(
            mst_user_plan_id = mst_user_plan_id,
            plan_type = plan_type ?: throw Util.missingProperty("plan_type", "plan_type", reader),
            plan_name = plan_name,
            plan_end_date = plan_end_date,
        )
    }

    // --- データクラスを JSON に書き出し ---
    override fun toJson(
        writer: JsonWriter,
        value: UserPlanResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mst_user_plan_id")
        nullableIntAdapter.toJson(writer, value.mst_user_plan_id)
        writer.name("plan_type")
        stringAdapter.toJson(writer, value.plan_type)
        writer.name("plan_name")
        nullableStringAdapter.toJson(writer, value.plan_name)
        writer.name("plan_end_date")
        nullableStringAdapter.toJson(writer, value.plan_end_date)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserPlanResponse)"
}
