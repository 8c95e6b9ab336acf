/*
 * Holds one sleep time record (an optional id, a required date, and optional target and
 * sleeping_time) for Moshi mapping and for passing through an Android Parcel. The nullable id is
 * written as a presence int followed by its value. The three strings go straight through
 * writeString and readString in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepTimeResponse(
    val id: Int?,
    val date: String,
    val target: String?,
    val sleeping_time: String?
) : Parcelable {
    /**
     * date is non-null here, so a Parcel holding null in its place makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(date)
        parcel.writeString(target)
        parcel.writeString(sleeping_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepTimeResponse> {
        override fun createFromParcel(parcel: Parcel): SleepTimeResponse {
            return SleepTimeResponse(parcel)
        }

        override fun newArray(size: Int): Array<SleepTimeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
