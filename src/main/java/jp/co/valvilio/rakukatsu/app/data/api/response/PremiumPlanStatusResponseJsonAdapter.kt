/*
 * Converts PremiumPlanStatusResponse to and from a JSON object keyed by its snake_case property
 * names. fromJson reads keys in any order into locals, skips unknown keys, and then builds the
 * object, while toJson writes all six keys in a fixed order. The four string fields share one
 * delegate adapter and the two int fields share another, and both are fetched from Moshi once, at
 * construction.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PremiumPlanStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumPlanStatusResponse>() {
    /**
     * The order of these keys sets the index that selectName returns, so the branches in fromJson
     * must follow the same order; for example, "expire_date" is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_name",
            "fee", "expire_date", "renewal_date", "plan_option", "next_month_fee")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "plan_name")

    /**
     * javaObjectType gives the boxed Integer class, so a JSON null can be read as a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "fee")

    override fun toString(): String = "GeneratedJsonAdapter(PremiumPlanStatusResponse)"

    override fun fromJson(reader: JsonReader): PremiumPlanStatusResponse {
        // A key missing from the JSON leaves its local null, and a repeated key keeps the last
        // value read.
        var plan_name: String? = null
        var fee: Int? = null
        var expire_date: String? = null
        var renewal_date: String? = null
        var plan_option: String? = null
        var next_month_fee: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> plan_name = nullableStringAdapter.fromJson(reader)
                1 -> fee = nullableIntAdapter.fromJson(reader)
                2 -> expire_date = nullableStringAdapter.fromJson(reader)
                3 -> renewal_date = nullableStringAdapter.fromJson(reader)
                4 -> plan_option = nullableStringAdapter.fromJson(reader)
                5 -> next_month_fee = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and its value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PremiumPlanStatusResponse(
                plan_name = plan_name,
                fee = fee,
                expire_date = expire_date,
                renewal_date = renewal_date,
                plan_option = plan_option,
                next_month_fee = next_month_fee
                )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumPlanStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is passed to its delegate even when it is null, using the same adapters that
        // reading uses.
        writer.beginObject()
        writer.name("plan_name")
        nullableStringAdapter.toJson(writer, value_.plan_name)
        writer.name("fee")
        nullableIntAdapter.toJson(writer, value_.fee)
        writer.name("expire_date")
        nullableStringAdapter.toJson(writer, value_.expire_date)
        writer.name("renewal_date")
        nullableStringAdapter.toJson(writer, value_.renewal_date)
        writer.name("plan_option")
        nullableStringAdapter.toJson(writer, value_.plan_option)
        writer.name("next_month_fee")
        nullableIntAdapter.toJson(writer, value_.next_month_fee)
        writer.endObject()
    }
}
