/*
 * Carries a family with its status and role, two user lists and a numeric result across Android
 * Parcels. writeToParcel and the CREATOR companion mirror each other, because a Parcel stores
 * values with no field names. Each read must match the order and encoding of the corresponding
 * write, or later fields are decoded from the wrong bytes.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

import model.FamilyRole
import model.FamilyStatus
import kotlinx.parcelize.parcelableCreator

data class FamilyStart(
    val family: Family,
    val status: FamilyStatus,
    val role: FamilyRole,
    val familyUsers: List<FamilyStartFamilyUser>,
    val familyRequests: List<FamilyStartFamilyUser>,
    val result: Long
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FamilyStart> {
        override fun createFromParcel(parcel: Parcel): FamilyStart {
            // Status and role are rebuilt with valueOf on the written constant name. A renamed
            // constant therefore throws IllegalArgumentException, and a null string throws
            // NullPointerException.
            return FamilyStart(
                family = parcelableCreator<Family>().createFromParcel(parcel),
                status = FamilyStatus.valueOf(parcel.readString()!!),
                role = FamilyRole.valueOf(parcel.readString()!!),
                familyUsers = parcel.readInt().let { size ->
                    ArrayList<FamilyStartFamilyUser>(size).also { list ->
                        repeat(size) { list.add(FamilyStartFamilyUser.CREATOR.createFromParcel(parcel)) }
                    }
                },
                familyRequests = parcel.readInt().let { size ->
                    ArrayList<FamilyStartFamilyUser>(size).also { list ->
                        repeat(size) { list.add(FamilyStartFamilyUser.CREATOR.createFromParcel(parcel)) }
                    }
                },
                result = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FamilyStart?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        family.writeToParcel(parcel, flags)
        parcel.writeString(status.name)
        parcel.writeString(role.name)
        // Each list is written as a count followed by its records. For two members and no
        // requests, the Parcel holds 2, two id/name records, then 0. The reader uses each count to
        // size and fill its ArrayList.
        parcel.writeInt(familyUsers.size)
        for (user in familyUsers) {
            user.writeToParcel(parcel, flags)
        }
        parcel.writeInt(familyRequests.size)
        for (user in familyRequests) {
            user.writeToParcel(parcel, flags)
        }
        // Written after both lists, so it must also be read last.
        parcel.writeLong(result)
    }
}
