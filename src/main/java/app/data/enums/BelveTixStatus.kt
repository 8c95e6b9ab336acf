/*
 * Enumerates three time phases, each pairing an API string with string resources for its label and
 * its empty-list message, and makes them Parcelable by writing only the constant name.
 */
package app.data.enums

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.senior.app.R

enum class BelveTixStatus(
    val value: String,
    resIdString: Int,
    val emptyMessageId: Int) : Parcelable {

    Before("before", R.string.stamp_rally_status_before, R.string.stamp_rally_list_empty_before),
    Current("current", R.string.stamp_rally_status_current, R.string.stamp_rally_list_empty_current),
    After("after", R.string.stamp_rally_status_after, R.string.stamp_rally_list_empty_after);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Matches on value, not name, so "current" gives Current; any unmatched string gives null.
         */
        fun fromTimeType(timeType: String): BelveTixStatus? {
            return BelveTixStatus.values().find { it.value == timeType}
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BelveTixStatus> = object : Parcelable.Creator<BelveTixStatus> {
            override fun createFromParcel(parcel: Parcel): BelveTixStatus {
                // Expects the name written by writeToParcel; a null read throws, and valueOf
                // throws on an unknown name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BelveTixStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
