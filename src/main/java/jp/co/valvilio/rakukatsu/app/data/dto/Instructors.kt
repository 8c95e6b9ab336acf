/*
 * Carries an instructor's role and name, maps the JSON key instructor_name through Moshi, and
 * implements Parcelable so it can be passed between Android components.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Instructors(
    val role: String,
    @Json(name = "instructor_name") val instructorName: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Instructors> {
        override fun createFromParcel(parcel: Parcel): Instructors {
            // Reads role then name, matching writeToParcel's order; swapping either side swaps the
            // two values.
            return Instructors(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Instructors?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role)
        parcel.writeString(instructorName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
