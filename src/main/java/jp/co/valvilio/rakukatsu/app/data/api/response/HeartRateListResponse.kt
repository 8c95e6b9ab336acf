/*
 * Holds a heart-rate listing with its target, display text, average, entries and plan data, and
 * flattens it into a Parcel and back. writeToParcel and CREATOR.createFromParcel must agree on the
 * order target, display_target, average, data, available_flag, enterable_flag, user_plan. Nested
 * elements are written by their own writeToParcel and read by their own creators, so those formats
 * must match as well.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class HeartRateListResponse(
    val target: String,
    val display_target: String,
    val average: String?,
    val data: List<HeartRateResponse>?,
    val available_flag: Boolean?,
    val enterable_flag: Boolean?,
    val user_plan: List<UserPlanResponse>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartRateListResponse> =
            object : Parcelable.Creator<HeartRateListResponse> {
                override fun newArray(size: Int) = arrayOfNulls<HeartRateListResponse>(size)

                // target and display_target are read with !!, so a parcel carrying null for them
                // throws, while average relies on Parcel's own null handling for strings and needs
                // no presence flag.
                override fun createFromParcel(parcel: Parcel) =
                    HeartRateListResponse(
                        target = parcel.readString()!!,
                        display_target = parcel.readString()!!,
                        average = parcel.readString(),
                        data = if (parcel.readInt() == 0) null else {
                            // An empty list is written as 1 then 0, so it reads back as an empty
                            // list, not as null.
                            val size = parcel.readInt()
                            ArrayList<HeartRateResponse>(size).apply {
                                repeat(size) { add(HeartRateResponse.CREATOR.createFromParcel(parcel)) }
                            }
                        },

                        available_flag =
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        enterable_flag =
                        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                        user_plan = if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            ArrayList<UserPlanResponse>(size).apply {
                                // Elements are built through kotlinx.parcelize's creator lookup
                                // for UserPlanResponse, whereas data elements use
                                // HeartRateResponse.CREATOR directly.
                                repeat(size) { add(parcelableCreator<UserPlanResponse>().createFromParcel(parcel)) }
                            }
                        })
            }
    }

    override fun describeContents() = 0

    // Nullable values are written as a presence flag followed by the value;
    // lists additionally write their size before the elements.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target)
        parcel.writeString(display_target)
        parcel.writeString(average)
        parcel.run {
            if (data == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(data.size)
                // Each element writes its fields inline in the same parcel with no length of its
                // own, so a read order that differs from an element's write order shifts every
                // later field.
                for (item in data) item.writeToParcel(this, flags)
            }
        }
        // The flag is written as 1,1 for true, 1,0 for false and a single 0 for null, matching the
        // two reads in createFromParcel.
        if (available_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available_flag) 1 else 0)
        }
        if (enterable_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enterable_flag) 1 else 0)
        }
        parcel.run {
            if (user_plan == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(user_plan.size)
                for (item in user_plan) item.writeToParcel(this, flags)
            }
        }
    }
}
