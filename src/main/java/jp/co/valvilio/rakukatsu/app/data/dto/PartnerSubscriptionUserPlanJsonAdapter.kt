/*
 * Converts PartnerSubscriptionUserPlan to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object's keys, matches each against a fixed options list, and decodes values
 * through two shared nullable adapters, one for Int and one for String. Every field stays
 * nullable, so a key that is missing from the JSON simply leaves that property null. toJson always
 * writes all four keys in the same fixed order, whatever their values.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PartnerSubscriptionUserPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartnerSubscriptionUserPlan>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "plan_type",
        "label_name", "cancel_policy"
    )
    /**
     * The boxed Int type is requested so that id can hold null as well as a number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "plan_type"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PartnerSubscriptionUserPlan)"

    override fun fromJson(reader: JsonReader): PartnerSubscriptionUserPlan {
        // These start null and stay null for any key the JSON leaves out; a repeated key keeps its
        // last value.
        var id: Int? = null
        var planType: String? = null
        var labelName: String? = null
        var cancelPolicy: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> planType = nullableStringAdapter.fromJson(reader)
                2 -> labelName = nullableStringAdapter.fromJson(reader)
                3 -> cancelPolicy = nullableStringAdapter.fromJson(reader)
                // Unknown name, skip it.
                -1 -> {
                    // Both the unknown key and its whole value are consumed, even a nested object,
                    // so the next loop pass starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PartnerSubscriptionUserPlan(
            id = id,
            plan_type = planType,
            label_name = labelName,
            cancel_policy = cancelPolicy,

        )
    }

    override fun toJson(writer: JsonWriter, value_: PartnerSubscriptionUserPlan?) {
        if (value_ == null) {
            // Only a non-null plan can be written; callers that may pass null need the adapter
            // wrapped as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("plan_type")
        nullableStringAdapter.toJson(writer, value_.plan_type)
        writer.name("label_name")
        nullableStringAdapter.toJson(writer, value_.label_name)
        writer.name("cancel_policy")
        nullableStringAdapter.toJson(writer, value_.cancel_policy)
        writer.endObject()
    }
}
