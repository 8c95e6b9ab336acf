/*
 * Carries an optional id, date and time between Android components with hand-written Parcelable
 * code; writeToParcel and createFromParcel must keep the same field order and flag layout, or the
 * values shift.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class WeightInputData(val id:Int? = null, val date:Long? = null, val time:Long? = null) : Parcelable {

    // Each nullable field is written as a presence flag (0 or 1) followed by its value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(date)
        }
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(time)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeightInputData> {
        override fun createFromParcel(parcel: Parcel): WeightInputData {
            // Reads in the order written: id, then date, then time. Kotlin evaluates arguments
            // left to right, so each flag is read just before its value; for example, flags 1, 0,
            // 1 give an id and a time, with date null.
            return WeightInputData(if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readLong() else null)
        }

        override fun newArray(size: Int): Array<WeightInputData?> {
            return arrayOfNulls(size)
        }
    }
}
