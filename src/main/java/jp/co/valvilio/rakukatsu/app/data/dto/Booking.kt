/*
 * Booking holds one booking record and flattens it into an Android Parcel so it can be passed
 * between components. The Parcel constructor reads values back in exactly the order writeToParcel
 * writes them. Nullable numbers, the Payment and the coupon list each carry a leading 1 or 0
 * presence flag, and the coupon list also carries its size. The platform rebuilds instances
 * through CREATOR.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild

data class Booking(
    var id: Int,
    var organizer_id: Int,
    var event_id: Int,
    var schedule_id: Int,
    var user_id: Int,
    var user_name: String,
    var user_name_kana: String,
    var user_tel: String?,
    var user_email: String,
    var user_gender: String?,
    var user_birthday: String?,
    var fee: Int,
    var coupon_discount: Int?,
    var total_fee: Int?,
    var event_start_date: String,
    var event_end_date: String,
    var book_type: String,
    var booked_at: String,
    var book_status: String,
    var status_updated_at: String,
    var payment_status: String,
    var paymented_at: String?,
    var attend_status: String?,
    var check_in_status: String,
    var checked_in_at: String?,
    var payment: Payment?,
    var coupon: List<CouponResponseChild>?
) : Parcelable {
    /**
     * Reads must match the write order one for one. Each readString()!! throws if that slot held
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Relies on Payment's CREATOR consuming exactly the values Payment.writeToParcel
            // wrote, or every later read shifts.
            Payment.CREATOR.createFromParcel(parcel) as Payment
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // Reads the count written before the items, then that many children. An empty list,
            // written as 1 then 0, comes back as an empty list rather than null.
            mutableListOf<CouponResponseChild>().apply { repeat(parcel.readInt()) { add(
                CouponResponseChild.CREATOR.createFromParcel(
                    parcel
                ) as CouponResponseChild
            ) } }
        } else null
    )

    /**
     * Any field added or reordered here must be changed identically in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeInt(organizer_id)
            writeInt(event_id)
            writeInt(schedule_id)
            writeInt(user_id)
            writeString(user_name)
            writeString(user_name_kana)
            writeString(user_tel)
            writeString(user_email)
            writeString(user_gender)
            writeString(user_birthday)
            writeInt(fee)
            // Writes 1 and then the value when present, or a lone 0 when null.
            coupon_discount?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            total_fee?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(event_start_date)
            writeString(event_end_date)
            writeString(book_type)
            writeString(booked_at)
            writeString(book_status)
            writeString(status_updated_at)
            writeString(payment_status)
            writeString(paymented_at)
            writeString(attend_status)
            writeString(check_in_status)
            writeString(checked_in_at)
            payment?.let{
                writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: writeInt(0)
            coupon?.let {
                writeInt(1)
                // The size goes before the items so the reader knows how many to rebuild.
                writeInt(it.size)
                it.forEach { item -> item.writeToParcel(parcel, 0) }
            } ?: writeInt(0)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a member named CREATOR to recreate Parcelable objects, so this companion's
     * name matters.
     */
    companion object CREATOR : Parcelable.Creator<Booking> {
        override fun createFromParcel(parcel: Parcel): Booking {
            return Booking(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls.
         */
        override fun newArray(size: Int): Array<Booking?> {
            return arrayOfNulls(size)
        }
    }
}
