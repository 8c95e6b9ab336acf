/*
 * Holds a facility location as a type string and a list of coordinates, and can be passed between
 * Android components as a Parcel.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacilityPoint(
    val type: String,
    val coordinates: List<Double>
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a null type string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<Double>().apply { repeat(parcel.readInt()) {add(parcel.readDouble())} }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The count comes first so the reader knows how many doubles to read back.
        parcel.writeInt(coordinates.size)
        coordinates.forEach { parcel.writeDouble(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FacilityPoint> {
        override fun createFromParcel(parcel: Parcel): FacilityPoint = FacilityPoint(parcel)

        override fun newArray(size: Int): Array<FacilityPoint?> = arrayOfNulls(size)
    }
}
