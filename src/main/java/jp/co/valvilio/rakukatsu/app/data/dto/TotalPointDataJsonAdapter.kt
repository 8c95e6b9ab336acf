/*
 * Converts TotalPointData to and from a JSON object with seven integer keys through Moshi.
 * fromJson matches each key by its index in options and fills one local per key. It builds the
 * object only after endObject, so a missing required key fails at the end and not mid-stream.
 * smart and premium may be absent or null, but the other five must be present and non-null. toJson
 * writes all seven keys in one fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class TotalPointDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TotalPointData>() {
    /**
     * Index order here must match the when branches in fromJson, with walking at 0 and total at 6,
     * so inserting or reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "walking",
        "booking",
        "campaign",
        "weight",
        "smart",
        "premium",
        "total"
    )

    /**
     * One instance serves walking, booking, campaign, weight and total; the name given at creation
     * does not tie it to walking alone.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        setOf(),
        "walking"
    )

    /**
     * Boxed Int adapter shared by smart and premium, the two keys that are allowed to be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        setOf(),
        "smart"
    )

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("TotalPointData").append(')')
        }

    override fun fromJson(reader: JsonReader): TotalPointData {
        var walking: Int? = null
        var booking: Int? = null
        var campaign: Int? = null
        var weight: Int? = null
        var smart: Int? = null
        var premium: Int? = null
        var total: Int? = null
        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so the
                    // name is skipped and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    walking = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walking", "walking",
                            reader)
                }
                1 -> {
                    booking = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("booking", "booking",
                            reader)
                }
                2 -> {
                    campaign = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaign", "campaign",
                            reader)
                }
                3 -> {
                    weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
                            reader)
                }
                4 -> {
                    smart = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    premium = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                }
            }
        }
        reader.endObject()
        // No check ties total to the other counts: for
        // {"walking":10,"booking":0,"campaign":5,"weight":0,"total":99}, total is kept as 99 and
        // smart and premium stay null.
        return TotalPointData(
            walking = walking ?: throw Util.missingProperty("walking", "walking", reader),
            booking = booking ?: throw Util.missingProperty("booking", "booking", reader),
            campaign = campaign ?: throw Util.missingProperty("campaign", "campaign", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
            smart = smart,
            premium = premium,
            total = total ?: throw Util.missingProperty("total", "total", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TotalPointData?) {
        // A null value is rejected here, so writing a nullable TotalPointData needs this adapter
        // wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("walking")
        intAdapter.toJson(writer, value_.walking)
        writer.name("booking")
        intAdapter.toJson(writer, value_.booking)
        writer.name("campaign")
        intAdapter.toJson(writer, value_.campaign)
        writer.name("weight")
        intAdapter.toJson(writer, value_.weight)
        writer.name("smart")
        nullableIntAdapter.toJson(writer, value_.smart)
        writer.name("premium")
        nullableIntAdapter.toJson(writer, value_.premium)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
