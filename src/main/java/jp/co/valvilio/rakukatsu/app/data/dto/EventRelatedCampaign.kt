/*
 * Holds an optional link text and URL that can be read from JSON through Moshi and passed between
 * Android components as a Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventRelatedCampaign(
    var link_text: String?,
    var link_url: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The write order must match the read order in createFromParcel; swapping either side
        // would exchange the two strings.
        parcel.writeString(link_text)
        parcel.writeString(link_url)
    }

    companion object CREATOR : Parcelable.Creator<EventRelatedCampaign> {
        override fun createFromParcel(parcel: Parcel): EventRelatedCampaign {
            return EventRelatedCampaign(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EventRelatedCampaign?> {
            return arrayOfNulls(size)
        }
    }
}
