/*
 * Converts between CouponResponse and a JSON object whose nine keys are all required and non-null.
 * The nested coupon object is handed to whichever adapter the Moshi instance supplies for
 * CouponResponseChild. fromJson maps each key to an index via JsonReader.Options, decodes the
 * value into a local and rejects a null result immediately. After endObject, every local must be
 * set, or construction fails with a missing-property error. toJson writes the same nine keys in a
 * fixed order through the same four field adapters, so its output uses the names fromJson expects.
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
 * Needs a Moshi instance that can supply a DateHyphen-qualified Date adapter and an adapter for
 * CouponResponseChild. All four lookups run in the property initialisers, so any lookup failure
 * surfaces when this adapter is constructed, not on first use.
 */
class CouponResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponResponse>() {
    /**
     * The index order here is the contract with the when branches in fromJson; e.g. "status" sits
     * at index 7 and is read by branch 7 with stringAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "coupon_id",
        "got_at", "deadline_start", "deadline_end", "count_use", "status",
        "coupon")

    /**
     * Shared by id, user_id, coupon_id and count_use. All four are required, so no nullable
     * integer adapter is looked up here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * One qualified Date adapter serves got_at, deadline_start and deadline_end, and all three are
     * null-checked right after being read.
     */
    private val dateAtDateHyphenAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, setOf(DateHyphen()), "got_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * The nested object is decoded by this delegate, so any error it raises surfaces from inside
     * this object's read, with a path that runs through coupon.
     */
    private val couponResponseChildAdapter: JsonAdapter<CouponResponseChild?> =
        moshi.adapter(CouponResponseChild::class.java, emptySet(), "coupon")

    /**
     * A later duplicate key overwrites an earlier value. Fields never seen stay null until the
     * construction check.
     */
    override fun fromJson(reader: JsonReader): CouponResponse {
        var id: Int? = null
        var user_id: Int? = null
        var coupon_id: Int? = null
        var got_at: Date? = null
        var deadline_start: Date? = null
        var deadline_end: Date? = null
        var count_use: Int? = null
        var status: String? = null
        var coupon: CouponResponseChild? = null

        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        id = intAdapter.fromJson(this)
                        // A null result stops parsing at once with an unexpected-null error. An
                        // absent key is caught only after the loop.
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", this)
                        }
                    }
                    1 -> {
                        user_id = intAdapter.fromJson(this)
                        if (user_id == null) {
                            throw Util.unexpectedNull("user_id", "user_id", this)
                        }
                    }
                    2 -> {
                        coupon_id = intAdapter.fromJson(this)
                        if (coupon_id == null) {
                            throw Util.unexpectedNull("coupon_id", "coupon_id", this)
                        }
                    }
                    3 -> {
                        got_at = dateAtDateHyphenAdapter.fromJson(this)
                        if (got_at == null) {
                            throw Util.unexpectedNull("got_at", "got_at", this)
                        }
                    }
                    4 -> {
                        deadline_start = dateAtDateHyphenAdapter.fromJson(this)
                        if (deadline_start == null) {
                            throw Util.unexpectedNull("deadline_start", "deadline_start", this)
                        }
                    }
                    5 -> {
                        deadline_end = dateAtDateHyphenAdapter.fromJson(this)
                        if (deadline_end == null) {
                            throw Util.unexpectedNull("deadline_end", "deadline_end", this)
                        }
                    }
                    6 -> {
                        count_use = intAdapter.fromJson(this)
                        if (count_use == null) {
                            throw Util.unexpectedNull("count_use", "count_use", this)
                        }
                    }
                    7 -> {
                        status = stringAdapter.fromJson(this)
                        if (status == null) {
                            throw Util.unexpectedNull("status", "status", this)
                        }
                    }
                    8 -> {
                        coupon = couponResponseChildAdapter.fromJson(this)
                        if (coupon == null) {
                            throw Util.unexpectedNull("coupon", "coupon", this)
                        }
                    }
                    -1 -> {
                        // The unmatched name is still unread after selectName, so it is skipped
                        // first, then its whole value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // Arguments are evaluated left to right, so when several keys are missing the error
            // names the first in this list; e.g. an object lacking both user_id and coupon reports
            // user_id.
            CouponResponse(id = id ?: throw (Util.missingProperty("id", "id", this)), user_id =user_id ?: throw (Util.missingProperty("user_id", "user_id", this)), coupon_id = coupon_id ?: throw (Util.missingProperty("coupon_id", "coupon_id", this)), got_at = got_at ?: throw (Util.missingProperty("got_at", "got_at", this)), deadline_start = deadline_start ?: throw (Util.missingProperty("deadline_start", "deadline_start", this)),
            deadline_end = deadline_end ?: throw (Util.missingProperty("deadline_end", "deadline_end", this)), count_use = count_use ?: throw (Util.missingProperty("count_use", "count_use", this)), status = status ?: throw (Util.missingProperty("status", "status", this)), coupon = coupon ?: throw (Util.missingProperty("coupon", "coupon", this)))
        }
    }

    override fun toJson(writer: JsonWriter, value_: CouponResponse?) {
        // Null is rejected because this adapter never writes a top-level JSON null by itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order, and the coupon value is written by the same delegate that
        // reads it.
        value_.run {
            writer.beginObject()
            writer.name("id")
            intAdapter.toJson(writer, id)
            writer.name("user_id")
            intAdapter.toJson(writer, user_id)
            writer.name("coupon_id")
            intAdapter.toJson(writer, coupon_id)
            writer.name("got_at")
            dateAtDateHyphenAdapter.toJson(writer, got_at)
            writer.name("deadline_start")
            dateAtDateHyphenAdapter.toJson(writer, deadline_start)
            writer.name("deadline_end")
            dateAtDateHyphenAdapter.toJson(writer, deadline_end)
            writer.name("count_use")
            intAdapter.toJson(writer, count_use)
            writer.name("status")
            stringAdapter.toJson(writer, status)
            writer.name("coupon")
            couponResponseChildAdapter.toJson(writer, coupon)
            writer.endObject()
        }
    }

    /**
     * Fixed label shown when the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CouponResponse)"
}
