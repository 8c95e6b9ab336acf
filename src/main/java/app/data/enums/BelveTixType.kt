/*
 * Enumerates four entry kinds, each with an API string and a label string resource, and parcels
 * them by constant name, restored through valueOf.
 */
package app.data.enums

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.senior.app.R

enum class BelveTixType(
    val value: String,
    val resIdString: Int
) : Parcelable {
    BOOKING("booking", R.string.stamp_rally_type_event),
    SPECIAL("special", R.string.stamp_rally_type_special),
    NOTHING("nothing", R.string.stamp_rally_type_nothing),
    FACILITY("facility", R.string.stamp_rally_type_facility);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<BelveTixType> {
        override fun createFromParcel(parcel: Parcel): BelveTixType {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BelveTixType?> {
            return arrayOfNulls(size)
        }
    }
}
