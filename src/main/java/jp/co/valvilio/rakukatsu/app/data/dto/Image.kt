/*
 * Pairs a url with an order number and makes it Parcelable, writing and reading both fields in the
 * same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class Image constructor(var url: String, var order_num: Int) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Must read url then order_num, just as they were written; the !! throws if a null
            // string comes back.
            return Image(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(order_num)
    }

    override fun describeContents(): Int {
        return 0
    }

}
