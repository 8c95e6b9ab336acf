/*
 * Carries a facility check-in stamp result (reward texts, counts, flags and stamp list) and
 * flattens it into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, with the same null markers. The stamp list is written as a
 * presence marker, then a count, then each StampsResponse's own parcel data.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FacilityCheckInStampResponse(
    val reward_title: String?,
    val reward_detail: String?,
    val until_reward: Int?,
    val reward_gettable_flag: Boolean?,
    val next_reward_detail: String?,
    val achievement_display_flag: Boolean?,
    val achieved_count: Int?,
    val first_time_checkin_dialog_flag: Boolean?,
    val first_time_facility_checkin_dialog_flag: Boolean?,
    val stamps: List<StampsResponse>?
) : Parcelable {

    // Nullable values are preceded by a marker int: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings go in without a marker because Parcel.writeString records null itself and
        // readString returns it.
        parcel.writeString(reward_title)
        parcel.writeString(reward_detail)
        if (until_reward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(until_reward)
        }
        if (reward_gettable_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as ints. For example, true is written as 1 then 1 and read back
            // as true, while null is written as a lone 0.
            parcel.writeInt(if (reward_gettable_flag) 1 else 0)
        }
        parcel.writeString(next_reward_detail)
        if (achievement_display_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (achievement_display_flag) 1 else 0)
        }
        if (achieved_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(achieved_count)
        }
        if (first_time_checkin_dialog_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (first_time_checkin_dialog_flag) 1 else 0)
        }
        if (first_time_facility_checkin_dialog_flag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (first_time_facility_checkin_dialog_flag) 1 else 0)
        }
        if (stamps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the items so the reader knows how many stamps to read; an
            // empty list writes 1 then 0.
            parcel.writeInt(stamps.size)
            for (stamp in stamps) {
                stamp.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacilityCheckInStampResponse> {
        override fun createFromParcel(parcel: Parcel): FacilityCheckInStampResponse {
            // Arguments are evaluated in declaration order, so each read consumes exactly what the
            // matching write produced. The marker read decides whether a second int is read at
            // all.
            return FacilityCheckInStampResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<StampsResponse>(size)
                    for (i in 0 until size) {
                        // Uses StampsResponse's Parcelable creator, which has to consume exactly
                        // the data its writeToParcel wrote, or every later stamp read shifts.
                        list.add(parcelableCreator<StampsResponse>().createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<FacilityCheckInStampResponse?> {
            return arrayOfNulls(size)
        }
    }
}
