/*
 * Converts a user JSON object to and from UserResponse with Moshi's streaming reader and writer.
 * Reading walks the object's names once. Each known name maps through options to an index, and the
 * shared string adapter fills one local per field; unknown names are skipped. Writing emits all
 * fifteen fields in a fixed order. The adapter holds only vals built once from a Moshi instance
 * and keeps no state between calls, so options and the index branches in fromJson must stay in
 * step.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {

    /**
     * selectName returns the position of the matched name in this list, so index 0 is "id" and
     * index 14 is "senior_id". Inserting or reordering a name here shifts every later index, and
     * the when branches in fromJson must change to match, or values land in the wrong fields.
     */
    private val options = JsonReader.Options.of(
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
        "created_at",
        "updated_at",
        "senior_id",
    )

    /**
     * One String adapter serves all fifteen fields, and Moshi's built-in String adapter reads a
     * JSON null as null. The "id" argument only labels Moshi's error if no adapter can be found;
     * it does not name the field in errors raised while reading.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserResponse)"
    }

    override fun fromJson(reader: JsonReader): UserResponse {
        // beginObject throws a JsonDataException if the next token is not an object, including a
        // bare JSON null, so a null user must be handled by wrapping this adapter with nullSafe().
        reader.beginObject()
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
        var created_at: String? = null
        var updated_at: String? = null
        var senior_id: String? = null

        while (reader.hasNext()) {
            // For input {"name":"A","name":"B"} the second match overwrites the first, so the last
            // duplicate wins. A known name that never appears leaves its local null.
            when (reader.selectName(options)) {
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
                12 -> created_at = nullableStringAdapter.fromJson(reader)
                13 -> updated_at = nullableStringAdapter.fromJson(reader)
                14 -> senior_id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread. skipValue consumes it,
                    // including a whole nested object or array, so the next hasNext check sees the
                    // following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required: an empty object {} yields a UserResponse whose fields are all
        // null.
        return UserResponse(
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
            created_at = created_at,
            updated_at = updated_at,
            senior_id = senior_id,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserResponse?) {
        // Only the top-level value is checked here; null fields inside it are passed on to the
        // string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are written through the writer's null handling. With serializeNulls off,
        // Moshi drops both the name and the value, so the output may omit keys, which fromJson
        // reads back as null anyway.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("seasy_id")
        nullableStringAdapter.toJson(writer, value_.seasy_id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("name_kana")
        nullableStringAdapter.toJson(writer, value_.name_kana)
        writer.name("tel")
        nullableStringAdapter.toJson(writer, value_.tel)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value_.birthday)
        writer.name("prefecture")
        nullableStringAdapter.toJson(writer, value_.prefecture)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.address2)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value_.created_at)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, value_.updated_at)
        writer.name("senior_id")
        nullableStringAdapter.toJson(writer, value_.senior_id)
        writer.endObject()
    }
}
