/*
 * Converts between a JSON object and UserMeResponse, in both directions, for 19 fields: 16 are
 * nullable strings and 3 are nullable booleans. Decoding walks the object key by key. Each key is
 * matched against options by position, its value is decoded by one of two shared adapters, and the
 * value is held in a local until the closing brace. All locals are then passed to a single
 * constructor call. Encoding writes the same keys in the same order, using the same two adapters.
 * The only state kept between calls is the key table and the two adapters.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter: JSON と [UserMeResponse] の相互変換。フィールド名は JSON キーに合わせる。
 *
 * 1. **options**: 読み取るキーの一覧をまとめて定義する。
 * 2. 各フィールド用に **アダプタ**を用意する（null を許可するなら nullable 版）。
 * 3. **fromJson**: JSON をトークン単位で読み、各フィールドに値を入れ、最後にデータクラスを組み立てて返す。
 * 4. **toJson**: データクラスの値を書き出しモードで JSON に詰める。
 */
class UserMeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserMeResponse>() {
    // --- キー一覧 ---
    private val options =
        JsonReader.Options.of(
            "id",
            "seasy_id",
            "name",
            "name_kana",
            "tel",
            "email",
            "gender",
            "birthday",
            "prefecture",
            "city",
            "address1",
            "address2",
            "mail_send_approval_flag",
            "mail_send_approval_updated_at",
            "mail_event_recommend_flag",
            "mail_event_recommend_updated_at",
            "walking_remind_push_flag",
            "created_at",
            "updated_at",
        )
    /**
     * One nullable String adapter serves every string field. The "id" argument is only a name
     * passed to the Moshi lookup and does not restrict the adapter to that key.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    /**
     * Boolean::class.javaObjectType asks for the boxed java.lang.Boolean, so the adapter can hold
     * null. Boolean::class.java would give the primitive boolean type instead.
     */
    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "mail_send_approval_flag")

    // --- JSON をデータクラスに詰める ---
    override fun fromJson(reader: JsonReader): UserMeResponse {
        // Every local starts as null, so a key absent from the JSON simply stays null. Nothing
        // here treats any key as required.
        var id: String? = null
        var seasy_id: String? = null
        var name: String? = null
        var name_kana: String? = null
        var tel: String? = null
        var email: String? = null
        var gender: String? = null
        var birthday: String? = null
        var prefecture: String? = null
        var city: String? = null
        var address1: String? = null
        var address2: String? = null
        var mail_send_approval_flag: Boolean? = null
        var mail_send_approval_updated_at: String? = null
        var mail_event_recommend_flag: Boolean? = null
        var mail_event_recommend_updated_at: String? = null
        var walking_remind_push_flag: Boolean? = null
        var created_at: String? = null
        var updated_at: String? = null

        // オブジェクト開始 → フィールドを順に処理 → オブジェクト終了 の定型
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not listed.
            // For example, "city" is the tenth entry, so it returns 9 and the value lands in city.
            // The branch numbers must therefore follow the order of options exactly: reordering or
            // inserting a key in one place without the other shifts values into the wrong fields.
            when (reader.selectName(options)) {
                // A key that appears twice is read each time, so the later value overwrites the
                // earlier one.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> seasy_id = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> name_kana = nullableStringAdapter.fromJson(reader)
                4 -> tel = nullableStringAdapter.fromJson(reader)
                5 -> email = nullableStringAdapter.fromJson(reader)
                6 -> gender = nullableStringAdapter.fromJson(reader)
                7 -> birthday = nullableStringAdapter.fromJson(reader)
                8 -> prefecture = nullableStringAdapter.fromJson(reader)
                9 -> city = nullableStringAdapter.fromJson(reader)
                10 -> address1 = nullableStringAdapter.fromJson(reader)
                11 -> address2 = nullableStringAdapter.fromJson(reader)
                12 -> mail_send_approval_flag = nullableBooleanAdapter.fromJson(reader)
                13 -> mail_send_approval_updated_at = nullableStringAdapter.fromJson(reader)
                14 -> mail_event_recommend_flag = nullableBooleanAdapter.fromJson(reader)
                15 -> mail_event_recommend_updated_at = nullableStringAdapter.fromJson(reader)
                16 -> walking_remind_push_flag = nullableBooleanAdapter.fromJson(reader)
                17 -> created_at = nullableStringAdapter.fromJson(reader)
                18 -> updated_at = nullableStringAdapter.fromJson(reader)
                // このデータクラスに無いキーは読み飛ばし
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject consumes the closing brace. Without it, the reader would be left inside this
        // object for whoever reads next.
        reader.endObject()
        // 全キーを 1 回の constructor 呼び出しで渡す（順序はクラス宣言どおり）
        return UserMeResponse(
            id = id,
            seasy_id = seasy_id,
            name = name,
            name_kana = name_kana,
            tel = tel,
            email = email,
            gender = gender,
            birthday = birthday,
            prefecture = prefecture,
            city = city,
            address1 = address1,
            address2 = address2,
            mail_send_approval_flag = mail_send_approval_flag,
            mail_send_approval_updated_at = mail_send_approval_updated_at,
            mail_event_recommend_flag = mail_event_recommend_flag,
            mail_event_recommend_updated_at = mail_event_recommend_updated_at,
            walking_remind_push_flag = walking_remind_push_flag,
            created_at = created_at,
            updated_at = updated_at,
        )
    }

    // --- データクラスを JSON に書き出し ---
    override fun toJson(
        writer: JsonWriter,
        value: UserMeResponse?,
    ) {
        // A null top-level value is rejected here rather than written as JSON null. Callers who
        // need null must use a nullSafe() wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 19 names are written in the same order as options. When a field is null the adapter
        // writes a null value, and whether that key then appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("seasy_id")
        nullableStringAdapter.toJson(writer, value.seasy_id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("name_kana")
        nullableStringAdapter.toJson(writer, value.name_kana)
        writer.name("tel")
        nullableStringAdapter.toJson(writer, value.tel)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value.birthday)
        writer.name("prefecture")
        nullableStringAdapter.toJson(writer, value.prefecture)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value.address2)
        writer.name("mail_send_approval_flag")
        nullableBooleanAdapter.toJson(writer, value.mail_send_approval_flag)
        writer.name("mail_send_approval_updated_at")
        nullableStringAdapter.toJson(writer, value.mail_send_approval_updated_at)
        writer.name("mail_event_recommend_flag")
        nullableBooleanAdapter.toJson(writer, value.mail_event_recommend_flag)
        writer.name("mail_event_recommend_updated_at")
        nullableStringAdapter.toJson(writer, value.mail_event_recommend_updated_at)
        writer.name("walking_remind_push_flag")
        nullableBooleanAdapter.toJson(writer, value.walking_remind_push_flag)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.created_at)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value.updated_at)
        writer.endObject()
    }

    /**
     * This only labels the adapter in debug output and has no effect on conversion.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UserMeResponse)"
}
