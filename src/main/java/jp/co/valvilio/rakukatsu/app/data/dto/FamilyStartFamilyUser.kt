/*
 * Parcels one family user as a Long id followed by a name string. The reader and writer must keep
 * this order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class FamilyStartFamilyUser(
    val id: Long,
    val name: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FamilyStartFamilyUser> {
        /**
         * The name is read with a non-null assertion, so a null in that slot throws
         * NullPointerException instead of producing a user.
         */
        override fun createFromParcel(parcel: Parcel): FamilyStartFamilyUser {
            return FamilyStartFamilyUser(
                id = parcel.readLong(),
                name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FamilyStartFamilyUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }
}
