/*
 * Holds the id and two optional dialog flags of a heart-rate post response, and lets the value
 * travel in an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the same
 * ints in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartRatePostResponse(
    val id: Int,
    val review_dialog_flag: Boolean?,
    val premium_dialog_flag: Boolean?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            // Each nullable flag is written as a marker int, 0 for null and 1 for present,
            // followed by the value only when present. For example, true writes 1, 1; false writes
            // 1, 0; null writes only 0.
            if (review_dialog_flag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (review_dialog_flag) 1 else 0)
            }
            if (premium_dialog_flag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (premium_dialog_flag) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartRatePostResponse> = object : Parcelable.Creator<HeartRatePostResponse> {
            override fun createFromParcel(parcel: Parcel): HeartRatePostResponse {
                // Kotlin evaluates the arguments from left to right, so each flag reads its marker
                // and then reads a value only when the marker is nonzero, matching the write side.
                return HeartRatePostResponse(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() !=0
                )
            }

            override fun newArray(size: Int): Array<HeartRatePostResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
