/*
 * Holds an organizer's three payment-disabled flags and an optional city, and sends them through
 * an Android Parcel. writeToParcel and createFromParcel must use the same field order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class Organizer (
        val point_payment_disabled: Boolean,
        val card_payment_disabled: Boolean,
        val local_payment_disabled: Boolean,
        val city: String?
) : Parcelable {
    /**
     * Each Boolean is written as the int 1 or 0, then city, which may be null. On read, any
     * non-zero int becomes true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (point_payment_disabled) 1 else 0)
        parcel.writeInt(if (card_payment_disabled) 1 else 0)
        parcel.writeInt(if (local_payment_disabled) 1 else 0)
        parcel.writeString(city)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Organizer> {
        override fun createFromParcel(parcel: Parcel): Organizer {
            return Organizer(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Organizer?> {
            return arrayOfNulls(size)
        }
    }
}
