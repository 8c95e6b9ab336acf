/*
 * Holds three optional payment amounts and sends them through an Android Parcel, writing a
 * presence flag before each value so that nulls are kept.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    var gross_amount: Int?,
    var card_amount: Int?,
    var use_point: Int?
) : Parcelable {
    /**
     * For example, gross 500, card null and points 200 are written as the ints 1,500,0,1,200.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        gross_amount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it) }
                ?: kotlin.run { parcel.writeInt(0) }

        card_amount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it) }
                ?: kotlin.run { parcel.writeInt(0) }

        use_point?.let {
            parcel.writeInt(1)
            parcel.writeInt(it) }
                ?: kotlin.run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            // Arguments are evaluated left to right, so each flag is read immediately before its
            // own value, which keeps the three flag and value pairs aligned.
            return Payment(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
