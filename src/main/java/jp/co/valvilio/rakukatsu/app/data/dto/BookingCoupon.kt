package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class BookingCoupon(
    var coupon_id: Int,
    var coupon_discount: Int,
    var discount_after_fee: Int
) : Parcelable {

    /**
     * Write fields to the parcel
     * */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads these three ints back by position into the constructor, so
        // reordering or adding a field here must be mirrored there or values land in the wrong
        // properties.
        parcel.writeInt(coupon_id)
        parcel.writeInt(coupon_discount)
        parcel.writeInt(discount_after_fee)
    }

    /**
     * No file descriptors or other special objects are contained.
     * */
    override fun describeContents(): Int = 0

    companion object {

        /**
         * Recreates a [BookingCoupon] from a [Parcel].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookingCoupon> = object : Parcelable.Creator<BookingCoupon> {

            /**
             * Reads the fields in the order [writeToParcel] wrote them.
             * @param[parcel] Parcel written by [writeToParcel].
             * @return[BookingCoupon] Equal to the object before serialization.
             */
            override fun createFromParcel(parcel: Parcel): BookingCoupon = BookingCoupon(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            /**
             * Creates an empty array of the given size.
             * @param[size] Size of the array.
             * @return Array of [BookingCoupon].
             */
            override fun newArray(size: Int): Array<BookingCoupon?> = arrayOfNulls(size)
        }
    }
}
