/*
 * Holds one recommendation message (id, text, deeplink, content flag, optional uuid) as a
 * Parcelable, so it can be passed between Android components. writeToParcel and createFromParcel
 * must keep the same field order, because a Parcel is read back strictly in sequence.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class RecommendMessage(
        var recommendMessageId: Int,
        var message: String,
        var deeplink: String,
        var isContent: Boolean,
        var uuid: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int){
        dest.writeInt(recommendMessageId)
        dest.writeString(message)
        dest.writeString(deeplink)
        // The Boolean is stored as an Int, 1 or 0; on read, any non-zero value counts as true.
        dest.writeInt(if (isContent) 1 else 0)
        dest.writeString(uuid)
    }

    companion object CREATOR : Parcelable.Creator<RecommendMessage> {
        override fun createFromParcel(parcel: Parcel): RecommendMessage {
            // message and deeplink are asserted non-null on read; only uuid may come back null.
            return RecommendMessage(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendMessage?> {
            return arrayOfNulls(size)
        }
    }

}
