/*
 * Describes one family member by id, role, name, icon URL and a self flag. It implements
 * Parcelable with a hand-written encoding: the role travels as its enum name and the flag as an
 * int.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import model.FamilyRole

@Keep
data class FamilyUserDetail(
    val id: Long,
    val role: FamilyRole,
    val userName: String,
    val iconImageUrl: String,
    val selfFlag: Boolean
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. An unknown role name throws from
     * valueOf, and a null string throws from the non-null assertion, so no partial object is
     * built.
     */
    constructor(parcel: Parcel): this(
        id = parcel.readLong(),
        role = FamilyRole.valueOf(parcel.readString()!!),
        userName = parcel.readString()!!,
        iconImageUrl = parcel.readString()!!,
        selfFlag = parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(role.name)
            writeString(userName)
            writeString(iconImageUrl)
            // Writes the flag as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (selfFlag) 1 else 0)
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object :Parcelable.Creator<FamilyUserDetail>{
            override fun createFromParcel(parcel: Parcel): FamilyUserDetail {
                return FamilyUserDetail(parcel)
            }

            override fun newArray(size: Int): Array<out FamilyUserDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
