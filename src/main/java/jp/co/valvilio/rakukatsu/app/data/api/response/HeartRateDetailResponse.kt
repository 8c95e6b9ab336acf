/*
 * Carries one heart-rate measurement and flattens it into a Parcel and back. A Parcel holds no
 * field names, so writeToParcel and CREATOR.createFromParcel must use the same order: id, user_id,
 * heart_rate, editable_flag, measured_at.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeartRateDetailResponse(
    val id: Int,
    val user_id: Int,
    val heart_rate: Int,
    val editable_flag: Boolean?,
    val measured_at: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartRateDetailResponse> =
            object : Parcelable.Creator<HeartRateDetailResponse> {
                override fun newArray(size: Int) = arrayOfNulls<HeartRateDetailResponse>(size)

                // A leading 0 means editable_flag was null and no value follows, while a leading 1
                // is followed by 1 for true or 0 for false; measured_at is never written as null,
                // so the !! holds for parcels made by writeToParcel.
                override fun createFromParcel(parcel: Parcel) =
                    HeartRateDetailResponse(
                        id = parcel.readInt(),
                        user_id = parcel.readInt(),
                        heart_rate = parcel.readInt(),
                        editable_flag = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        measured_at = parcel.readString()!!
                    )
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(user_id)
        parcel.writeInt(heart_rate)
        // A presence flag precedes the value; null is written as a single 0.
        parcel.writeInt(if (editable_flag == null) 0 else {
            // This block is evaluated before the outer writeInt runs, so the 1 lands ahead of the
            // value: true becomes 1,1 and false becomes 1,0.
            parcel.writeInt(1)
            if (editable_flag) 1 else 0
        })
        parcel.writeString(measured_at)
    }
}
