/*
 * Converts between CouponResponseChild and a JSON object, using one Moshi adapter per value type,
 * each fetched once from the supplied Moshi instance when this adapter is built. Reading walks the
 * object key by key. JsonReader.Options turns each name into an index, the matching branch stores
 * the decoded value in a local, and only after endObject are the locals checked and passed to the
 * constructor. Writing goes the other way: it emits all fourteen keys in a fixed order through the
 * same field adapters, so the names written are the names fromJson reads. The fields are set once
 * at construction, and fromJson keeps its progress only in locals.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import jp.co.valvilio.rakukatsu.app.data.jsonadapter.DateHyphen
import java.util.Date

/**
 * Maps CouponResponseChild to and from a JSON object with snake_case keys. id, coupon_name,
 * description, notes, image_url, limit_use_user, min_amount and the coupon_* and deadline_* dates
 * are required; discount_rate, limit_use and deadline_day may be null or absent. A null
 * limit_use_user or deadline_* date fails only when the object is built, like a missing one.
 */
class CouponResponseChildJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponResponseChild>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * are keyed on those positions. Inserting or reordering a name here shifts every branch after
     * it; e.g. "min_amount" sits at index 8 and is handled by branch 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "coupon_name", "description",
        "notes", "image_url", "discount_rate", "limit_use", "limit_use_user",
        "min_amount", "coupon_start_date", "coupon_end_date", "deadline_start_date",
        "deadline_end_date", "deadline_day")

    /**
     * Reused for both required integers, id and min_amount. The "id" argument is only the field
     * name Moshi uses in an error if the lookup fails; it does not restrict which JSON keys this
     * adapter reads.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "coupon_name")

    /**
     * Built from the boxed Double class, so a JSON null decodes to null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "discount_rate")

    /**
     * Boxed and nullable, and shared by limit_use, limit_use_user and deadline_day. No null check
     * follows any of their reads.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limit_use")

    /**
     * This adapter and the one below make the same lookup, Date with the DateHyphen qualifier.
     * They differ only in how fromJson treats their results: values from this one are null-checked
     * at once, values from the next one are not.
     */
    private val dateAtDateHyphenAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, setOf(DateHyphen()), "coupon_start_date")

    private val nullableDateAtDateHyphenAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, setOf(DateHyphen()), "deadline_start_date")

    /**
     * The locals start as null so that keys never seen can be told apart after the loop. A key
     * that appears twice keeps its last value, because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): CouponResponseChild {
        var id: Int? = null
        var coupon_name: String? = null
        var description: String? = null
        var notes: String? = null
        var image_url: String? = null
        var discount_rate: Double? = null
        var limit_use: Int? = null
        var limit_use_user: Int? = null
        var min_amount: Int? = null
        var coupon_start_date: Date? = null
        var coupon_end_date: Date? = null
        var deadline_start_date: Date? = null
        var deadline_end_date: Date? = null
        var deadline_day: Int? = null

        return reader.run {
            beginObject()
            while (hasNext()) {
                // When a name matches an option, selectName consumes it and returns its index. An
                // unknown name gives -1 and is left unread.
                when (selectName(options)) {
                    0 -> {
                        id = intAdapter.fromJson(this)
                        // A required value that decodes to null fails here, mid-object, with the
                        // reader's current path, rather than at the construction check after the
                        // loop.
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", this)
                        }
                    }
                    1 -> {
                        coupon_name = stringAdapter.fromJson(this)
                        if (coupon_name == null) {
                            throw Util.unexpectedNull("coupon_name", "coupon_name", this)
                        }
                    }
                    2 -> {
                        description = stringAdapter.fromJson(this)
                        if (description == null) {
                            throw Util.unexpectedNull("description", "description", this)
                        }
                    }
                    3 -> {
                        notes = stringAdapter.fromJson(this)
                        if (notes == null) {
                            throw Util.unexpectedNull("notes", "notes", this)
                        }
                    }
                    4 -> {
                        image_url = stringAdapter.fromJson(this)
                        if (image_url == null) {
                            throw Util.unexpectedNull("image_url", "image_url", this)
                        }
                    }
                    5 -> {
                        discount_rate = nullableDoubleAdapter.fromJson(this)
                    }
                    6 -> {
                        limit_use = nullableIntAdapter.fromJson(this)
                    }
                    7 -> {
                        limit_use_user = nullableIntAdapter.fromJson(this)
                    }
                    8 -> {
                        min_amount = intAdapter.fromJson(this)
                        if (min_amount == null) {
                            throw Util.unexpectedNull("min_amount", "min_amount", this)
                        }
                    }
                    9 -> {
                        coupon_start_date = dateAtDateHyphenAdapter.fromJson(this)
                        if (coupon_start_date == null) {
                            throw Util.unexpectedNull("coupon_start_date", "coupon_start_date", this)
                        }
                    }
                    10 -> {
                        coupon_end_date = dateAtDateHyphenAdapter.fromJson(this)
                        if (coupon_end_date == null) {
                            throw Util.unexpectedNull("coupon_end_date", "coupon_end_date", this)
                        }
                    }
                    11 -> {
                        deadline_start_date = nullableDateAtDateHyphenAdapter.fromJson(this)
                    }
                    12 -> {
                        deadline_end_date = nullableDateAtDateHyphenAdapter.fromJson(this)
                    }
                    13 -> {
                        deadline_day = nullableIntAdapter.fromJson(this)
                    }
                    -1 -> {
                        // skipName is needed because selectName did not consume the unmatched
                        // name. skipValue then discards the value whatever its shape, nested
                        // objects and arrays included, so unknown keys are ignored.
                        skipName()
                        skipValue()
                    }
                }
            }
            // endObject runs before construction so the reader ends up positioned after this
            // object, which matters when the object is nested inside a larger document.
            endObject()
            // Each required local is unwrapped with ?: throw, so a key absent from the JSON gives
            // a missing-property error naming it. Arguments are evaluated left to right, so if
            // both id and notes are missing, the error names id. With every required key present
            // and discount_rate omitted, the object gets discount_rate null.
            CouponResponseChild(id = id ?: throw (Util.missingProperty("id", "id", this)), coupon_name =coupon_name ?: throw (Util.missingProperty("coupon_name", "coupon_name", this)), description = description ?: throw (Util.missingProperty("description", "description", this)), notes = notes ?: throw (Util.missingProperty("notes", "notes", this)), image_url = image_url ?: throw (Util.missingProperty("image_url", "image_url", this)), discount_rate = discount_rate, 
            limit_use = limit_use, limit_use_user = limit_use_user ?: throw (Util.missingProperty("limit_use_user", "limit_use_user", this)), min_amount = min_amount ?: throw (Util.missingProperty("min_amount", "min_amount", this)), coupon_start_date = coupon_start_date ?: throw (Util.missingProperty("coupon_start_date", "coupon_start_date", this)), coupon_end_date = coupon_end_date ?: throw (Util.missingProperty("coupon_end_date", "coupon_end_date", this)), deadline_start_date = deadline_start_date ?: throw (Util.missingProperty("deadline_start_date", "deadline_start_date", this)),
            deadline_end_date = deadline_end_date ?: throw (Util.missingProperty("deadline_end_date", "deadline_end_date", this)), deadline_day = deadline_day)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CouponResponseChild?) {
        // The adapter itself never writes a JSON null for the whole object; null handling has to
        // come from a wrapper around it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as in options, the optional ones included. With
        // Moshi's default writer settings, a null optional value is dropped along with its key;
        // with serializeNulls enabled it is written as null.
        value_.run {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, id)
            writer.name("coupon_name")
            stringAdapter.toJson(writer, coupon_name)
            writer.name("description")
            stringAdapter.toJson(writer, description)
            writer.name("notes")
            stringAdapter.toJson(writer, notes)
            writer.name("image_url")
            stringAdapter.toJson(writer, image_url)
            writer.name("discount_rate")
            nullableDoubleAdapter.toJson(writer, discount_rate)
            writer.name("limit_use")
            nullableIntAdapter.toJson(writer, limit_use)
            writer.name("limit_use_user")
            nullableIntAdapter.toJson(writer, limit_use_user)
            writer.name("min_amount")
            intAdapter.toJson(writer, min_amount)
            writer.name("coupon_start_date")
            dateAtDateHyphenAdapter.toJson(writer, coupon_start_date)
            writer.name("coupon_end_date")
            dateAtDateHyphenAdapter.toJson(writer, coupon_end_date)
            writer.name("deadline_start_date")
            nullableDateAtDateHyphenAdapter.toJson(writer, deadline_start_date)
            writer.name("deadline_end_date")
            nullableDateAtDateHyphenAdapter.toJson(writer, deadline_end_date)
            writer.name("deadline_day")
            nullableIntAdapter.toJson(writer, deadline_day)
            writer.endObject()
        }
    }

    /**
     * Fixed label shown when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CouponResponseChild)"
}
