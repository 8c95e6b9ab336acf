/*
 * Holds one sleep record as Moshi parses it, and can also cross a Parcel. writeToParcel and
 * createFromParcel must use the same field order: two ints, two strings, the flag encoding, then a
 * string. The nullable editable_flag takes a presence int followed by an optional value int.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SleepTimeDetailResponse(
        val id: Int,
        val user_id: Int,
        val sleep_in_time: String,
        val wake_up_time: String,
        val editable_flag: Boolean?,
        val sleeping_time: String
) : Parcelable {
    override fun writeToParcel(
            out: Parcel,
            flags: Int
    ) {
        out.writeInt(id)
        out.writeInt(user_id)
        // These strings are read back with !!, so they must never be written as null.
        out.writeString(sleep_in_time)
        out.writeString(wake_up_time)
        // null writes a single 0, true writes 1 then 1, and false writes 1 then 0. The reader
        // consumes the second int only when the first is nonzero.
        when (editable_flag) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (editable_flag) 1 else 0)
            }
        }

        // sleeping_time comes after the flag ints, so moving it without changing createFromParcel
        // would misalign every later read.
        out.writeString(sleeping_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepTimeDetailResponse> =
                object : Parcelable.Creator<SleepTimeDetailResponse> {
                    override fun createFromParcel(parcel: Parcel): SleepTimeDetailResponse {
                        return SleepTimeDetailResponse(
                                id = parcel.readInt(),
                                user_id = parcel.readInt(),
                                sleep_in_time = parcel.readString()!!,
                                wake_up_time = parcel.readString()!!,
                                editable_flag = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                                sleeping_time = parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<SleepTimeDetailResponse?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
