/*
 * Bundles an optional check-in count and an optional stamp into a Parcel. Each part is preceded by
 * a 0 or 1 presence flag, and when the part is present the nested object writes itself inline. For
 * that reason createFromParcel must read the flags and the nested data in exactly the order they
 * were written.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable

data class FacilityCheckInStampCardResponse(
    val facility_checkin_count: FacilityCheckInCountResponse?,
    val facility_checkin_stamp: FacilityCheckInStampResponse?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (facility_checkin_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested data follows the flag directly with no length, so a reader has to consume
            // all of it before reaching the stamp flag.
            facility_checkin_count.writeToParcel(parcel, flags)
        }

        if (facility_checkin_stamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            facility_checkin_stamp.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FacilityCheckInStampCardResponse> {
        override fun createFromParcel(parcel: Parcel): FacilityCheckInStampCardResponse {
            // These locals are passed to the constructor by position, count first and stamp
            // second, in the same order as the writes.
            val checkin_count =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FacilityCheckInCountResponse.CREATOR.createFromParcel(parcel)
                }
            val checkin_stamp =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FacilityCheckInStampResponse.CREATOR.createFromParcel(parcel)
                }
            return FacilityCheckInStampCardResponse(checkin_count, checkin_stamp)
        }

        override fun newArray(size: Int): Array<FacilityCheckInStampCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
