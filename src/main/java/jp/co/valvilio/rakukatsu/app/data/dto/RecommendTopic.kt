/*
 * Holds a recommended topic's id, name and optional icon URL as a Parcelable, written and read in
 * the fixed order id, name, icon.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class RecommendTopic (
            var id: Int,
            var name: String,
            var iconImageUrl: String?
    ): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int){
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(iconImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<RecommendTopic> {
        override fun createFromParcel(parcel: Parcel): RecommendTopic {
            // name is asserted non-null on read, so a parcel with a null name throws; iconImageUrl
            // may stay null.
            return RecommendTopic(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendTopic?> {
            return arrayOfNulls(size)
        }
    }
}
