/*
 * Holds a single boolean result. The JsonClass annotation asks Moshi for a matching adapter, and
 * the class can cross a Parcel as one int.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepTimeDeleteResponse(
        val result: Boolean
) : Parcelable {
    override fun writeToParcel(
            out: Parcel,
            flags: Int
    ) {
        // The boolean is stored as 1 or 0, and createFromParcel maps any nonzero int back to true.
        out.writeInt(if (result) 1 else 0)
    }

    /**
     * 0 means the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepTimeDeleteResponse> =
                object : Parcelable.Creator<SleepTimeDeleteResponse> {
                    override fun createFromParcel(parcel: Parcel): SleepTimeDeleteResponse {
                        return SleepTimeDeleteResponse(parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<SleepTimeDeleteResponse?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
