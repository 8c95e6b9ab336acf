/*
 * Holds the result of posting a weight: a required id plus three optional flags, read from JSON by
 * a Moshi adapter and passed between Android components as a Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeightPostResponse(
  val id: Int,
  val achieved_flag: Boolean?,
  val review_dialog_flag: Boolean?,
  val premium_dialog_flag: Boolean?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * writeInt cannot carry null, so each flag is written as a presence int (0 for null, 1 for set)
   * followed, only when set, by its value as 1 or 0; achieved_flag=true writes 1,1 and null writes
   * just 0.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    if (achieved_flag == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (achieved_flag) 1 else 0)
    }
    if (review_dialog_flag == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (review_dialog_flag) 1 else 0)
    }
    if (premium_dialog_flag == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (premium_dialog_flag) 1 else 0)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WeightPostResponse> = object :
      Parcelable.Creator<WeightPostResponse> {
      override fun createFromParcel(parcel: Parcel): WeightPostResponse {
        // Reads must follow the write order exactly: id, then for each flag a presence int and,
        // only when that int is non-zero, the value int.
        return WeightPostResponse(
          parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<WeightPostResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
