/*
 * Name and text pair that Moshi parses through a generated adapter and that can be passed through
 * an Android Parcel.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Label(
    var name: String,
    var text: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name first and then text; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Label> {
            // Reads the two strings in the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): Label {
                return Label(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Label?> {
                return arrayOfNulls(size)
            }
        }
    }
}
