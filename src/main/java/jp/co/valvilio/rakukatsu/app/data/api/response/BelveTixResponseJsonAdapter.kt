/*
 * Converts a BelveTixResponse to and from a flat JSON object with thirteen keys. Only "id",
 * "start_date" and "end_date" are required; the other ten may be absent or null. fromJson maps
 * each key through selectName to an index, reads the value with an adapter chosen by that key's
 * type and nullability, and keeps it in a local variable. After the object closes, it checks the
 * required fields and calls the constructor. toJson writes all thirteen keys back in the order the
 * options list uses.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated class by Moshi. Do not modify anything here
 */
class BelveTixResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BelveTixResponse>() {

    /**
     * Each position here is the index that the when in fromJson switches on: "rally_type" is 6 and
     * "organizer" is 12. If you insert a key, every later branch number must shift with it.
     */
    private val options = JsonReader.Options.of(
        "id",
        "organizer_id", "name", "description",
        "rule_text", "attention_text",
        "rally_type", "max_stamp", "image_url", "start_date", "end_date",
        "grant_point", "organizer")

    /**
     * Reads "id", the only integer whose null result is rejected.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Shared by organizer_id, max_stamp and grant_point, which all accept a missing or null value.
     */
    private val nullableIntAdapter =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "organizer_id")

    /**
     * Shared by name, description, rule_text, attention_text, rally_type and image_url.
     */
    private val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * Used only for the two required date strings. fromJson throws when it returns null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "start_date")

    /**
     * The organizer object is delegated whole to OrganizerResponse's adapter and may be null.
     */
    private val nullableOrganizerResponseAdapter =
        moshi.adapter<OrganizerResponse?>(OrganizerResponse::class.java, emptySet(), "organizer")

    override fun toString(): String = "GeneratedJsonAdapter(BelveTixResponse)"

    /**
     * Every local starts as null. A null left at the end means either that the key never appeared
     * or, for optional fields, that it was explicitly null.
     */
    override fun fromJson(reader: JsonReader): BelveTixResponse {
        var id: Int? = null
        var organizer_id: Int? = null
        var name: String? = null
        var description: String? = null
        var rule_text: String? = null
        var attention_text: String? = null
        var rally_type: String? = null
        var max_stamp: Int? = null
        var image_url: String? = null
        var start_date: String? = null
        var end_date: String? = null
        var grant_point: Int? = null
        var organizer: OrganizerResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                // An optional field takes whatever its adapter returns, so a JSON null is stored
                // as null and raises no error.
                1 -> organizer_id = nullableIntAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> rule_text = nullableStringAdapter.fromJson(reader)
                5 -> attention_text = nullableStringAdapter.fromJson(reader)
                6 -> rally_type = nullableStringAdapter.fromJson(reader)
                7 -> max_stamp = nullableIntAdapter.fromJson(reader)
                8 -> image_url = nullableStringAdapter.fromJson(reader)
                // A present but null "start_date" fails here with unexpectedNull, before the other
                // keys are read.
                9 -> {
                    start_date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("start_date", "start_date", reader)
                }
                10 -> {
                    end_date = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("end_date", "end_date", reader)
                }
                11 -> grant_point = nullableIntAdapter.fromJson(reader)
                12 -> organizer = nullableOrganizerResponseAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key such as "extra" gives -1, and both its name and value are
                    // consumed so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields throw missingProperty if they never appeared. For example, an object
        // with only "id" and "start_date" fails on "end_date".
        return BelveTixResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            organizer_id = organizer_id,
            name = name,
            description = description,
            rule_text = rule_text,
            attention_text = attention_text,
            rally_type = rally_type,
            max_stamp = max_stamp,
            image_url = image_url,
            start_date = start_date ?: throw Util.missingProperty("start_date", "start_date", reader),
            end_date = end_date ?: throw Util.missingProperty("end_date", "end_date", reader),
            grant_point = grant_point,
            organizer = organizer)
    }

    /**
     * A null value is rejected, and optional fields are written through their nullable adapters in
     * the same fixed key order.
     */
    override fun toJson(writer: JsonWriter, value_: BelveTixResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("organizer_id")
        nullableIntAdapter.toJson(writer, value_.organizer_id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("rule_text")
        nullableStringAdapter.toJson(writer, value_.rule_text)

        writer.name("attention_text")
        nullableStringAdapter.toJson(writer, value_.attention_text)

        writer.name("rally_type")
        nullableStringAdapter.toJson(writer, value_.rally_type)

        writer.name("max_stamp")
        nullableIntAdapter.toJson(writer, value_.max_stamp)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)

        writer.name("start_date")
        stringAdapter.toJson(writer, value_.start_date)

        writer.name("end_date")
        stringAdapter.toJson(writer, value_.end_date)

        writer.name("grant_point")
        nullableIntAdapter.toJson(writer, value_.grant_point)

        writer.name("organizer")
        nullableOrganizerResponseAdapter.toJson(writer, value_.organizer)
        writer.endObject()
    }
}
