/*
 * Carries a notification id and type inside a Parcel. writeToParcel writes the int and then the
 * string, and createFromParcel reads them back in that same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class NotificationDetailParams(
  val notificationId: Int,
  val type: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(notificationId)
    parcel.writeString(type)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<NotificationDetailParams> {
    override fun createFromParcel(parcel: Parcel): NotificationDetailParams {
      // The !! assertion throws if the string read back is null.
      return NotificationDetailParams(parcel.readInt(), parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<NotificationDetailParams?> {
      return arrayOfNulls(size)
    }
  }
}
