/*
 * Converts OrganizerResponse objects to and from JSON objects with snake_case keys using Moshi.
 * fromJson reads the object once, matches each key against the options table by index, stores each
 * value in a local, and builds the response only after endObject, so keys may arrive in any order.
 * id and the two payment flags must be present and non-null, while every String field may be
 * absent or null. toJson writes all nineteen keys back in the table's order through the same three
 * delegate adapters.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrganizerResponse>() {
    /**
     * The position of each name is the index selectName returns, so the branches in fromJson
     * depend on this order: inserting a name partway through shifts every later index, for example
     * open_status from 18 to 19, and the branches must change with it.
     */
    private val options = JsonReader.Options.of(
        "id",
        "organizer_name",
        "company_type",
        "description",
        "url_code",
        "hp_url",
        "representative_name",
        "zip_code",
        "prefecture",
        "city",
        "address1",
        "address2",
        "address_text",
        "tel",
        "tel_reception_time",
        "point_payment_disabled",
        "card_payment_disabled",
        "request_status",
        "open_status"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * One instance serves every String field, not only organizer_name; the trailing name only
     * labels this lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "organizer_name"
    )
    /**
     * Shared by both payment-disabled flags, which, unlike the strings, the response requires.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "point_payment_disabled"
    )

    override fun toString(): String = "GeneratedJsonAdapter(OrganizerResponse)"

    /**
     * A repeated key simply overwrites its local, so the last occurrence wins. Trace:
     * {"id":7,"point_payment_disabled":false,"card_payment_disabled":true,"x":1} skips x, leaves
     * every String field null and returns id 7 with the two flags.
     */
    override fun fromJson(reader: JsonReader): OrganizerResponse {
        var id: Int? = null
        var organizerName: String? = null
        var companyType: String? = null
        var description: String? = null
        var urlCode: String? = null
        var hpUrl: String? = null
        var representativeName: String? = null
        var zipCode: String? = null
        var prefecture: String? = null
        var city: String? = null
        var address1: String? = null
        var address2: String? = null
        var addressText: String? = null
        var tel: String? = null
        var telReceptionTime: String? = null
        var pointPaymentDisabled: Boolean? = null
        var cardPaymentDisabled: Boolean? = null
        var requestStatus: String? = null
        var openStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index, or returns -1 and leaves
            // the name unread, which is why the unknown branch must skip the name before the
            // value.
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null id fails here at once, before the rest of the object is read;
                // an absent id fails only after the loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> organizerName = nullableStringAdapter.fromJson(reader)
                2 -> companyType = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> urlCode = nullableStringAdapter.fromJson(reader)
                5 -> hpUrl = nullableStringAdapter.fromJson(reader)
                6 -> representativeName = nullableStringAdapter.fromJson(reader)
                7 -> zipCode = nullableStringAdapter.fromJson(reader)
                8 -> prefecture = nullableStringAdapter.fromJson(reader)
                9 -> city = nullableStringAdapter.fromJson(reader)
                10 -> address1 = nullableStringAdapter.fromJson(reader)
                11 -> address2 = nullableStringAdapter.fromJson(reader)
                12 -> addressText = nullableStringAdapter.fromJson(reader)
                13 -> tel = nullableStringAdapter.fromJson(reader)
                14 -> telReceptionTime = nullableStringAdapter.fromJson(reader)
                // Same rule as id: a present null flag is an error and is not read as false.
                15 -> pointPaymentDisabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("point_payment_disabled",
                        "point_payment_disabled", reader
                    )
                16 -> cardPaymentDisabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("card_payment_disabled",
                        "card_payment_disabled", reader
                    )
                17 -> requestStatus = nullableStringAdapter.fromJson(reader)
                18 -> openStatus = nullableStringAdapter.fromJson(reader)
            }
        }
        // Runs before the required-field checks below, so a missing key is reported after the
        // whole object is consumed; {"id":1} gets here and then fails on point_payment_disabled,
        // the first required argument still null.
        reader.endObject()
        return OrganizerResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            organizer_name = organizerName,
            company_type = companyType,
            description = description,
            url_code = urlCode,
            hp_url = hpUrl,
            representative_name = representativeName,
            zip_code = zipCode,
            prefecture = prefecture,
            city = city,
            address1 = address1,
            address2 = address2,
            address_text = addressText,
            tel = tel,
            tel_reception_time = telReceptionTime,
            point_payment_disabled = pointPaymentDisabled ?: throw Util.missingProperty("point_payment_disabled",
                "point_payment_disabled", reader
            ),
            card_payment_disabled = cardPaymentDisabled ?: throw Util.missingProperty("card_payment_disabled",
                "card_payment_disabled", reader
            ),
            request_status = requestStatus,
            open_status = openStatus
        )
    }

    /**
     * Every key is written, including those whose string is null; with Moshi's default writer
     * settings such a name is dropped instead of being written with a null value.
     */
    override fun toJson(writer: JsonWriter, value_: OrganizerResponse?) {
        // A null response is refused rather than written as JSON null, so nullable uses need the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("organizer_name")
        nullableStringAdapter.toJson(writer, value_.organizer_name)
        writer.name("company_type")
        nullableStringAdapter.toJson(writer, value_.company_type)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("url_code")
        nullableStringAdapter.toJson(writer, value_.url_code)
        writer.name("hp_url")
        nullableStringAdapter.toJson(writer, value_.hp_url)
        writer.name("representative_name")
        nullableStringAdapter.toJson(writer, value_.representative_name)
        writer.name("zip_code")
        nullableStringAdapter.toJson(writer, value_.zip_code)
        writer.name("prefecture")
        nullableStringAdapter.toJson(writer, value_.prefecture)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.address2)
        writer.name("address_text")
        nullableStringAdapter.toJson(writer, value_.address_text)
        writer.name("tel")
        nullableStringAdapter.toJson(writer, value_.tel)
        writer.name("tel_reception_time")
        nullableStringAdapter.toJson(writer, value_.tel_reception_time)
        writer.name("point_payment_disabled")
        booleanAdapter.toJson(writer, value_.point_payment_disabled)
        writer.name("card_payment_disabled")
        booleanAdapter.toJson(writer, value_.card_payment_disabled)
        writer.name("request_status")
        nullableStringAdapter.toJson(writer, value_.request_status)
        writer.name("open_status")
        nullableStringAdapter.toJson(writer, value_.open_status)
        writer.endObject()
    }
}
