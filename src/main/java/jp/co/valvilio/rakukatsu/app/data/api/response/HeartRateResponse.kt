/*
 * Holds one heart-rate entry, with a required date and an optional id, target and heart_rate, and
 * lets it pass through an Android Parcel. Both sides use the same field order, with a marker int
 * in front of the optional id.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartRateResponse(
    val id: Int?,
    val date: String,
    val target: String?,
    val heart_rate: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // id is written as marker 0 alone for null, or as marker 1 followed by the value, so
            // id 5 becomes the ints 1, 5. The strings need no marker because writeString can store
            // null.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(date)
            writeString(target)
            writeString(heart_rate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartRateResponse> = object : Parcelable.Creator<HeartRateResponse> {
            override fun createFromParcel(parcel: Parcel): HeartRateResponse {
                return HeartRateResponse(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<HeartRateResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
