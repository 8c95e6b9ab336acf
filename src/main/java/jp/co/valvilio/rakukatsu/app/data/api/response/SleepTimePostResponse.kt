/*
 * Carries the id and three optional flags returned after posting a sleep time, both as a
 * Moshi-mapped data class and as an Android Parcelable. In the Parcel, each nullable Boolean
 * becomes a presence int (0 for null, 1 otherwise), followed only when present by a 0 or 1 value
 * int. The Parcel constructor must read them back in exactly that order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepTimePostResponse(
    val id: Int,
    val achieved_flag: Boolean?,
    val review_dialog_flag: Boolean?,
    val premium_dialog_flag: Boolean?
) : Parcelable {
    /**
     * Ints 7,1,1,0,1,0 read back as id 7, achieved_flag true, review_dialog_flag null and
     * premium_dialog_flag false. A presence 0 makes takeIf yield null, so no value int is
     * consumed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        if (achieved_flag == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (achieved_flag) 1 else 0)
        }
        if (review_dialog_flag == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (review_dialog_flag) 1 else 0)
        }
        if (premium_dialog_flag == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (premium_dialog_flag) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepTimePostResponse> {
        override fun createFromParcel(parcel: Parcel): SleepTimePostResponse {
            return SleepTimePostResponse(parcel)
        }

        override fun newArray(size: Int): Array<SleepTimePostResponse?> {
            return arrayOfNulls(size)
        }
    }
}
