/*
 * Carries event search arguments through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: the date count and its longs, then the type
 * string list, then each nullable value as a 0/1 presence flag followed by the value when present.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class EventSearchFilterArgs(
    val eventDates: List<Long> = emptyList(),
    val eventType: List<String> = emptyList(),
    val feeMin: Int? = null,
    val feeMax: Int? = null,
    val excludeFullHouse: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The count goes first so the reader knows how many longs follow; an empty list writes
            // just 0.
            writeInt(eventDates.size)
            eventDates.forEach {
                writeLong(it.toLong())
            }
            writeStringList(eventType)
            // A 0 flag means null and no value follows; a 1 flag means the next int is the value,
            // so feeMin = 500 writes 1, 500.
            if (feeMin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(feeMin)
            }
            if (feeMax == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(feeMax)
            }
            if (excludeFullHouse == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an int after its flag, so false writes 1, 0 and null
                // writes only 0.
                writeInt(if (excludeFullHouse) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<EventSearchFilterArgs> {
        override fun createFromParcel(parcel: Parcel): EventSearchFilterArgs {
            val dateListSize: Int = parcel.readInt()
            val dateList: MutableList<Long> = ArrayList(dateListSize)
            for (i in 0 until dateListSize) {
                dateList.add(parcel.readLong())
            }
            val typeList: ArrayList<String>? = parcel.createStringArrayList()
            var fee1: Int? = null

            if (parcel.readInt() != 0) {
                fee1 = parcel.readInt()
            }
            var fee2: Int? = null
            if (parcel.readInt() != 0) {
                fee2 = parcel.readInt()
            }
            var excludeFullHouse: Boolean? = null
            if (parcel.readInt() != 0) {
                excludeFullHouse = parcel.readInt() != 0
            }
            return EventSearchFilterArgs(dateList, typeList!!, fee1, fee2, excludeFullHouse)
        }

        override fun newArray(size: Int): Array<EventSearchFilterArgs?> {
            return arrayOfNulls(size)
        }
    }
}
