/*
 * Enumerates the entry states the API sends as lowercase strings and parcels each state by its
 * constant name.
 */
package app.data.enums

import android.os.Parcel
import android.os.Parcelable

enum class EntryStatus(val value: String) : Parcelable {
    PENDING("pending"),
    ENTERED("entered"),
    REJECTED("rejected"),
    ERROR("error");

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Compares against value, so "entered" gives ENTERED; null or any unlisted string gives
         * null rather than ERROR.
         */
        fun fromValue(value: String?): EntryStatus? {
            return EntryStatus.values().find { it.value == value }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EntryStatus> = object : Parcelable.Creator<EntryStatus> {
            override fun createFromParcel(parcel: Parcel): EntryStatus {
                // Expects the name written by writeToParcel.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EntryStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
