/*
 * Converts BookingCoupon to and from a JSON object with three required integer fields. fromJson
 * matches each key by its index in a prepared options table. It fails on an explicit null, skips
 * unknown keys, and fails if a field never appeared. toJson writes the three fields in a fixed
 * order and rejects a null coupon.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookingCouponJsonAdapter(moshi: Moshi) : JsonAdapter<BookingCoupon>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is coupon_id, 1 is
     * coupon_discount and 2 is discount_after_fee.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coupon_id",
        "coupon_discount",
        "discount_after_fee"
    )
    /**
     * One adapter serves all three fields, since each of them is an Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet<Annotation>(), "coupon_id")

    override fun fromJson(reader: JsonReader): BookingCoupon {
        reader.beginObject()
        var couponId: Int? = null
        var couponDiscount: Int? = null
        var discountAfterFee: Int? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    couponId = intAdapter.fromJson(reader)
                    if (couponId == null) {
                        throw Util.unexpectedNull("coupon_id", "coupon_id", reader)
                    }
                }
                1 -> {
                    couponDiscount = intAdapter.fromJson(reader)
                    if (couponDiscount == null) {
                        throw Util.unexpectedNull(
                            "coupon_discount",
                            "coupon_discount",
                            reader
                        )
                    }
                }
                2 -> {
                    discountAfterFee = intAdapter.fromJson(reader)
                    if (discountAfterFee == null) {
                        throw Util.unexpectedNull(
                            "discount_after_fee",
                            "discount_after_fee",
                            reader
                        )
                    }
                }
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A variable still null after the loop means its key was absent from the object, so
        // construction throws a missing-property error that names the key.
        reader.endObject()
        return BookingCoupon(
            coupon_id = couponId ?: throw Util.missingProperty("coupon_id", "coupon_id", reader),
            coupon_discount = couponDiscount
                ?: throw Util.missingProperty("coupon_discount", "coupon_discount", reader),
            discount_after_fee = discountAfterFee
                ?: throw Util.missingProperty("discount_after_fee", "discount_after_fee", reader)
        )
    }

    /**
     * A null value is rejected here, so callers must wrap this adapter with nullSafe to write a
     * null coupon.
     */
    override fun toJson(writer: JsonWriter, value_: BookingCoupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupon_id")
        intAdapter.toJson(writer, value_.coupon_id)
        writer.name("coupon_discount")
        intAdapter.toJson(writer, value_.coupon_discount)
        writer.name("discount_after_fee")
        intAdapter.toJson(writer, value_.discount_after_fee)
        writer.endObject()
    }

    /**
     * Yields GeneratedJsonAdapter(BookingCoupon); the 44 only sets the builder's initial capacity.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("BookingCoupon")
        append(')')
    }
}
