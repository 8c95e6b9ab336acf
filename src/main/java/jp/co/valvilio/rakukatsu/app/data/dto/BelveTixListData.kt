/*
 * Carries one listing entry through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order, because a Parcel stores values by position and
 * not by name. Each nullable Int is written with a presence flag in front of it.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.BelveTixType

data class BelveTixListData(
	val id: Int,

	val image: String?,

	val name: String?,

	val address: String?,

	val description: String?,

	val rule_text: String?,

	val attention_text: String?,

	val rally_type: BelveTixType,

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
		// The enum travels by name; valueOf on read throws if the name matches no BelveTixType
		// constant.
		parcel.writeString(rally_type.name)
		// Writes 1 and then the value, or writes only 0. For example, a max_stamp of 5 is written
		// as 1, 5 and a null is written as 0.
		if (max_stamp != null) {
			parcel.writeInt(1)
			parcel.writeInt(max_stamp)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(event_date)
		if (grant_point != null) {
			parcel.writeInt(1)
			parcel.writeInt(grant_point)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BelveTixListData> {
		override fun createFromParcel(parcel: Parcel): BelveTixListData {
			// Arguments follow the write order exactly. Each flag that is read decides whether
			// another int is consumed, so any shift in this order misreads every field after it.
			return BelveTixListData(
				parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				BelveTixType.valueOf(parcel.readString()!!),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null

			)
		}

		override fun newArray(size: Int): Array<BelveTixListData?> {
			return Array(size) { null }
		}
	}
}
