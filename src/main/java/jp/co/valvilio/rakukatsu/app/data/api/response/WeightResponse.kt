/*
 * Models one weight entry with a required date and an optional id, target and weight, parsed from
 * JSON by a Moshi adapter and passed as a Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightResponse(
  val id: Int?,
  val date: String,
  val target: String?,
  val weight: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * id gets a presence int (0 for null, 1 for present) because writeInt cannot carry null, while
   * the strings go through writeString, which accepts null.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    if (id == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(id)
    }
    out.writeString(date)
    out.writeString(target)
    out.writeString(weight)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WeightResponse> = object :
      Parcelable.Creator<WeightResponse> {
      // Reads mirror the order in writeToParcel; the !! on date holds because date is non-null
      // when it is written.
      override fun createFromParcel(parcel: Parcel): WeightResponse {
        return WeightResponse(
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<WeightResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
