/*
 * Maps an organizer's payment settings, three required boolean flags and an optional "city",
 * between JSON and Organizer. fromJson reads the keys in any order into nullable locals. Only
 * after the object ends does it check that each flag was seen. toJson writes the four keys in a
 * fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizerJsonAdapter(moshi: Moshi) : JsonAdapter<Organizer>() {
    public override fun toString(): String = "GeneratedJsonAdapter(Organizer)"

    /**
     * selectName returns each name's index in this list, 0 to 3, and the when branches in fromJson
     * follow that numbering. A key not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("point_payment_disabled",
            "card_payment_disabled", "local_payment_disabled", "city")

    /**
     * One adapter serves all three flags. The field name passed here is only the first flag's.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "point_payment_disabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "city")

    /**
     * The three flags are required (a null or an absent one fails); city may be null or absent.
     */
    public override fun fromJson(reader: JsonReader): Organizer {
        var pointPaymentDisabled: Boolean? = null
        var cardPaymentDisabled: Boolean? = null
        var localPaymentDisabled: Boolean? = null
        var city: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated flag overwrites the earlier value, so
                // {"point_payment_disabled":true,"point_payment_disabled":false} reads as false.
                0 -> pointPaymentDisabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "point_payment_disabled", "point_payment_disabled", reader)
                1 -> cardPaymentDisabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "card_payment_disabled", "card_payment_disabled", reader)
                2 -> localPaymentDisabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "local_payment_disabled", "local_payment_disabled", reader)
                3 -> city = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys Organizer does not hold are skipped, name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property errors are raised only here. For example,
        // {"point_payment_disabled":true,"card_payment_disabled":false} reads to the end and then
        // fails on local_payment_disabled.
        return Organizer(
                point_payment_disabled = pointPaymentDisabled ?: throw Util.missingProperty(
                        "point_payment_disabled", "point_payment_disabled", reader),
                card_payment_disabled = cardPaymentDisabled ?: throw Util.missingProperty(
                        "card_payment_disabled", "card_payment_disabled", reader),
                local_payment_disabled = localPaymentDisabled ?: throw Util.missingProperty(
                        "local_payment_disabled", "local_payment_disabled", reader),
                city = city
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Organizer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point_payment_disabled")
        booleanAdapter.toJson(writer, value_.point_payment_disabled)
        writer.name("card_payment_disabled")
        booleanAdapter.toJson(writer, value_.card_payment_disabled)
        writer.name("local_payment_disabled")
        booleanAdapter.toJson(writer, value_.local_payment_disabled)
        // city is written last. A null city is kept or dropped as the writer's serializeNulls
        // setting decides.
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }
}
