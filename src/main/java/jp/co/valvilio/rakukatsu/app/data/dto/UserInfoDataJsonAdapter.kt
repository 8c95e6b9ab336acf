/*
 * Converts UserInfoData to and from a JSON object with camelCase keys through Moshi, treating all
 * fourteen keys as optional. fromJson fills one nullable local per key, skips unknown keys, and
 * passes the locals straight to the constructor, so it never throws for a missing or null key. An
 * empty object {} yields a UserInfoData with every field null. Thirteen keys are strings and sex
 * is an Int. toJson writes the keys back in the same order as options.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserInfoDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserInfoData>() {
    /**
     * Index in this list is the branch number in fromJson, from lastName at 0 to emailAddress at
     * 13, and the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lastName",
        "firstName",
        "firstNameKataKana",
        "lastNameKataKana",
        "sex",
        "birthDay",
        "zip",
        "prefecture",
        "city",
        "street",
        "fullAddress",
        "tel",
        "keitai",
        "emailAddress"
    )

    /**
     * One nullable String adapter serves all thirteen string keys, not just lastName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(),
        "lastName"
    )

    /**
     * The only non-string key, read as a boxed Int so that an absent or null sex stays null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        setOf(),
        "sex"
    )

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("UserInfoData").append(')')
        }

    override fun fromJson(reader: JsonReader): UserInfoData {
        var lastName: String? = null
        var firstName: String? = null
        var firstNameKataKana: String? = null
        var lastNameKataKana: String? = null
        var sex: Int? = null
        var birthDay: String? = null
        var zip: String? = null
        var prefecture: String? = null
        var city: String? = null
        var street: String? = null
        var fullAddress: String? = null
        var tel: String? = null
        var keitai: String? = null
        var emailAddress: String? = null
        reader.beginObject()
        // Keys may come in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name not in options is left unread by selectName, so both it and its value
                    // are skipped and the extra key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    firstNameKataKana = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    lastNameKataKana = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // Unlike the required Int keys in the other adapters, sex has no null check,
                    // so a null is stored as it is.
                    sex = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    birthDay = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    zip = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    prefecture = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    city = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    street = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    fullAddress = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    tel = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    keitai = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    emailAddress = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No key is required, so there are no missingProperty checks here. A partly filled object
        // still builds: {"zip":"123"} gives zip = "123" with every other field null.
        return UserInfoData(
            lastName = lastName,
            firstName = firstName,
            firstNameKataKana = firstNameKataKana,
            lastNameKataKana = lastNameKataKana,
            sex = sex,
            birthDay = birthDay,
            zip = zip,
            prefecture = prefecture,
            city = city,
            street = street,
            fullAddress = fullAddress,
            tel = tel,
            keitai = keitai,
            emailAddress = emailAddress
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserInfoData?) {
        // A null UserInfoData is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its field is null, and whether null-valued keys appear in
        // the output is decided by the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("firstNameKataKana")
        nullableStringAdapter.toJson(writer, value_.firstNameKataKana)
        writer.name("lastNameKataKana")
        nullableStringAdapter.toJson(writer, value_.lastNameKataKana)
        writer.name("sex")
        nullableIntAdapter.toJson(writer, value_.sex)
        writer.name("birthDay")
        nullableStringAdapter.toJson(writer, value_.birthDay)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, value_.zip)
        writer.name("prefecture")
        nullableStringAdapter.toJson(writer, value_.prefecture)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("fullAddress")
        nullableStringAdapter.toJson(writer, value_.fullAddress)
        writer.name("tel")
        nullableStringAdapter.toJson(writer, value_.tel)
        writer.name("keitai")
        nullableStringAdapter.toJson(writer, value_.keitai)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value_.emailAddress)
        writer.endObject()
    }
}
