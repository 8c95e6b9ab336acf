/*
 * Wraps a list of family user details and parcels it by hand. It writes the element count, then
 * hands each element to that element's own writeToParcel and creator.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

@Keep
data class FamilyUsers(
    val data: List<FamilyUsersFamilyUserDetail>
) : Parcelable {
    // The list is stored as its size followed by each element, without per-element null markers
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<FamilyUsersFamilyUserDetail>(size).apply {
                // Each element is rebuilt through the creator of FamilyUsersFamilyUserDetail, so
                // that class's read order must match its writeToParcel.
                repeat(size) { add(parcelableCreator<FamilyUsersFamilyUserDetail>().createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the size first lets the constructor preallocate and loop exactly that many
        // times, and an empty list writes just 0.
        parcel.writeInt(data.size)
        for (detail in data) {
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR yields the static field Android needs to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<FamilyUsers> {
        override fun createFromParcel(parcel: Parcel): FamilyUsers {
            return FamilyUsers(parcel)
        }

        override fun newArray(size: Int): Array<FamilyUsers?> {
            return arrayOfNulls(size)
        }
    }


}
