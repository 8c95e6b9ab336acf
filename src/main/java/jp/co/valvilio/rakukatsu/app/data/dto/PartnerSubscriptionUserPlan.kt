/*
 * Holds a user's subscription plan as nullable fields that Moshi can build from JSON and Android
 * can pass through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: id, plan type, label name, cancel policy.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class  PartnerSubscriptionUserPlan(
    var id: Int?,
    var plan_type: String?,
    var label_name: String?,
    var cancel_policy: String?

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        val id = this.id
        // A presence flag precedes the nullable id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(plan_type)
        out.writeString(label_name)
        out.writeString(cancel_policy)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerSubscriptionUserPlan> {
        override fun createFromParcel(parcel: Parcel): PartnerSubscriptionUserPlan {
            // Arguments are evaluated in order, matching writeToParcel: a flag of 0 gives a null
            // id, and any other flag means the next int is the id.
            return PartnerSubscriptionUserPlan(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the given size, as the Creator contract requires.
         */
        override fun newArray(size: Int): Array<PartnerSubscriptionUserPlan?> {
            return arrayOfNulls(size)
        }
    }
}
