/*
 * Carries one day's sleep record from the API, parsed from JSON by Moshi and also passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel share a fixed
 * field order: each nullable int, boolean or list is preceded by an int marker, 1 when a value
 * follows and 0 when absent, while strings are written directly. Any change to the fields or their
 * order must be made on both sides at once, or later fields are read from the wrong positions.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class SleepTimeDayResponse(
    val id: Int?,
    val target: String,
    val display_target: String,
    val sleep_in_time: String?,
    val wake_up_time: String?,
    val sleeping_time: String?,
    val available_flag: Boolean?,
    val enterable_flag: Boolean?,
    val user_plan: List<UserPlanResponse>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id != null) {
            dest.writeInt(1)
            dest.writeInt(id)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(target)
        dest.writeString(display_target)
        dest.writeString(sleep_in_time)
        dest.writeString(wake_up_time)
        dest.writeString(sleeping_time)
        if (available_flag != null) {
            dest.writeInt(1)
            // Example: available_flag = false writes 1 then 0, while null writes only 0; the
            // reader turns these back into false and null.
            dest.writeInt(if (available_flag) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (enterable_flag != null) {
            dest.writeInt(1)
            dest.writeInt(if (enterable_flag) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (user_plan != null) {
            dest.writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list, not as null.
            dest.writeInt(user_plan.size)
            for (userPlan in user_plan) {
                userPlan.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SleepTimeDayResponse> {
        override fun createFromParcel(parcel: Parcel): SleepTimeDayResponse {
            val id = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // target and display_target are non-null properties, so a null string read here
            // throws.
            val target = parcel.readString()!!
            val displayTarget = parcel.readString()!!
            val sleep_in_time = parcel.readString()
            val wake_up_time = parcel.readString()
            val sleeping_time = parcel.readString()
            val available_flag = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val enterable_flag = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val user_plan = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val userPlanList = ArrayList<UserPlanResponse>(size)
                for (i in 0 until size) {
                    // Each element must be read with the same layout
                    // UserPlanResponse.writeToParcel wrote, element after element in the same
                    // parcel.
                    userPlanList.add(parcelableCreator<UserPlanResponse>().createFromParcel(parcel))
                }
                userPlanList
            }
            return SleepTimeDayResponse(
                id, target, displayTarget, sleep_in_time, wake_up_time,
                sleeping_time, available_flag, enterable_flag, user_plan
            )
        }

        override fun newArray(size: Int): Array<SleepTimeDayResponse?> = arrayOfNulls(size)
    }
}
