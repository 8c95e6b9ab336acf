/*
 * Holds one detail record and lets Android pass it inside a Parcel. A Parcel stores no field
 * names, so writeToParcel and createFromParcel must handle the fields in the same order. The enum
 * travels as its constant name, and each nullable Int travels as a flag followed by its value.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

import app.data.enums.BelveTixType as RallyType

data class BelveTixDetail(
    val id: Int,
    val image: String?,
    val name: String?,
    val address: String?,
    val description: String?,
    val rule_text: String?,
    val attention_text: String?,
    val rally_type: RallyType,
    val max_stamp: Int?,
    val event_date: String?,
    val grant_point: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(description)
        parcel.writeString(rule_text)
        parcel.writeString(attention_text)
        // On reading, valueOf turns this name back into the constant and throws if no constant has
        // that name.
        parcel.writeString(rally_type.name)
        // A 0 flag alone stands for null, and a 1 flag comes before the value, so null and a real
        // 0 stay distinct; grant_point below uses the same scheme.
        if (max_stamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max_stamp)
        }
        parcel.writeString(event_date)
        if (grant_point == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(grant_point)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BelveTixDetail> {
        override fun createFromParcel(parcel: Parcel): BelveTixDetail {
            // Kotlin evaluates these arguments left to right, so each flag is read just before the
            // value it guards.
            return BelveTixDetail(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                RallyType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BelveTixDetail?> {
            return arrayOfNulls(size)
        }
    }
}
