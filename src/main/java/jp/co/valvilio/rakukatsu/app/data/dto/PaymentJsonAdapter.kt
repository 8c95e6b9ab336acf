package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes Payment as a JSON object with three integer amounts, using one shared nullable
 * Int adapter for all of them. fromJson matches keys by their position in the options list, skips
 * unknown keys and fills the amounts it finds. Any amount that is absent stays null. toJson writes
 * gross_amount, card_amount and use_point in that order.
 */
class PaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payment>() {
    /**
     * Indices 0, 1 and 2 here are the branch numbers in fromJson, so inserting a key shifts every
     * branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("gross_amount",
            "card_amount", "use_point")
    /**
     * This one adapter serves all three fields; the "gross_amount" name only labels it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "gross_amount")

    override fun toString(): String = "GeneratedJsonAdapter(Payment)"

    override fun fromJson(reader: JsonReader): Payment {
        // For example, {"gross_amount": 500} yields a Payment with card_amount and use_point null.
        var grossAmount: Int? = null
        var cardAmount: Int? = null
        var usePoint: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> grossAmount = nullableIntAdapter.fromJson(reader)
                1 -> cardAmount = nullableIntAdapter.fromJson(reader)
                2 -> usePoint = nullableIntAdapter.fromJson(reader)
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Payment(
            gross_amount = grossAmount,
            card_amount = cardAmount,
            use_point = usePoint
        )
    }

    override fun toJson(writer: JsonWriter, value_: Payment?) {
        // A null Payment is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gross_amount")
        nullableIntAdapter.toJson(writer, value_.gross_amount)
        writer.name("card_amount")
        nullableIntAdapter.toJson(writer, value_.card_amount)
        writer.name("use_point")
        nullableIntAdapter.toJson(writer, value_.use_point)
        writer.endObject()
    }
}
