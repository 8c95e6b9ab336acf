/*
 * Carries this month's check-in count and the total check-in count, and flattens them into an
 * Android Parcel. Each nullable Int is written as a presence flag, 0 for null, or 1 followed by
 * the value. createFromParcel reads the two pairs back in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable

data class FacilityCheckInCountResponse(
    val checkin_count_this_month: Int?,
    val checkin_count_total: Int?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (checkin_count_this_month == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkin_count_this_month)
        }
        if (checkin_count_total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkin_count_total)
        }
    }

    companion object CREATOR : Parcelable.Creator<FacilityCheckInCountResponse> {
        override fun createFromParcel(parcel: Parcel): FacilityCheckInCountResponse {
            // Reads must mirror writeToParcel exactly: for this month 3 and a null total the
            // parcel holds 1, 3, 0, which reads back as 3 and then null.
            val checkin_count_this_month =
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
            val checkin_count_total =
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
            return FacilityCheckInCountResponse(checkin_count_this_month, checkin_count_total)
        }

        override fun newArray(size: Int): Array<FacilityCheckInCountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
