/*
 * Describes the coupon definition nested inside CouponResponse: names, texts, image, discount and
 * usage limits, and validity and deadline dates, flattened into an Android Parcel. CouponResponse
 * calls this reader directly as well as through CREATOR, so both paths rely on the same field
 * order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import app.base.ApiScope
import java.util.Date

data class CouponResponseChild(val id:Int,
                          val coupon_name:String,
                          val description:String,
                          val notes:String,
                          val image_url:String,
                          val discount_rate:Double?,
                          val limit_use:Int?,
                          val limit_use_user:Int,
                          val min_amount:Int,
                          @ApiScope val coupon_start_date: Date,
                          @ApiScope val coupon_end_date: Date,
                          @ApiScope val deadline_start_date: Date,
                          @ApiScope val deadline_end_date: Date,
                          val deadline_day:Int?):Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            when (source.readInt()) {
                0 -> null
                else -> source.readDouble()
            },
            when (source.readInt()) {
                0 -> null
                else -> source.readInt()
            },
            source.readInt(),
            source.readInt(),
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            when (source.readInt()) {
                0 -> null
                else -> source.readInt()
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(coupon_name)
        writeString(description)
        writeString(notes)
        writeString(image_url)
        // Nullable values are preceded by a presence flag: 1 when a value follows, 0 otherwise
        when {
            discount_rate == null -> writeInt(0)
            else -> {
                writeInt(1)
                writeDouble(discount_rate)
            }
        }
        when {
            limit_use == null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(limit_use)
            }
        }
        // limit_use_user and min_amount are non-nullable, so they are written without a presence
        // flag.
        writeInt(limit_use_user)
        writeInt(min_amount)
        writeSerializable(coupon_start_date)
        writeSerializable(coupon_end_date)
        writeSerializable(deadline_start_date)
        writeSerializable(deadline_end_date)
        // deadline_day is written last and read last, which keeps the parcel aligned for
        // CouponResponse, which reads its status string right after this object.
        when {
            deadline_day == null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(deadline_day)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponResponseChild> = object : Parcelable.Creator<CouponResponseChild> {
            override fun createFromParcel(source: Parcel): CouponResponseChild = CouponResponseChild(source)
            override fun newArray(size: Int): Array<CouponResponseChild?> = arrayOfNulls(size)
        }
    }
}
