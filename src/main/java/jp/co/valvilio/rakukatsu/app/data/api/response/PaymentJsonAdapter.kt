/*
 * Reads and writes a Payment as a JSON object whose only known key is gateway, whose value is
 * handed to the adapter Moshi supplies for Gateway. Other keys are skipped when reading, and
 * writing emits just the gateway key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Payment>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gateway",
    )

    /**
     * The Gateway adapter is resolved through the Moshi instance, so the shape of the nested value
     * is decided wherever that adapter is registered.
     */
    private val gatewayAdapter: JsonAdapter<Gateway> = moshi.adapter(Gateway::class.java, emptySet(),
        "gateway")

    public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("Payment").append(')') }

    public override fun fromJson(reader: JsonReader): Payment {
        var gateway: Gateway? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> gateway = this.gatewayAdapter.fromJson(reader) ?: throw
                    unexpectedNull("gateway", "gateway", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null gateway value fails inside the loop and an absent key fails here, so no Payment
        // is ever built without a gateway.
        return Payment(
            gateway = gateway ?: throw missingProperty("gateway", "gateway", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Payment?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateway")
        this.gatewayAdapter.toJson(writer, value_.gateway)
        writer.endObject()
    }
}
