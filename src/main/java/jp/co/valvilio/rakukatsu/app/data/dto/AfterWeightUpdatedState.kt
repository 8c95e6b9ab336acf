/*
 * Adds an optional achievedFlag to the health-update state for weight updates and parcels it
 * between id and the two dialog flags. Each Boolean is written as a presence int followed, when
 * non-null, by 1 or 0. The layout differs from the parent's, so reading must go through this
 * class's CREATOR, whose argument order mirrors writeToParcel.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class AfterWeightUpdatedState(
    override val id: Int,
    val achievedFlag: Boolean?,
    override val reviewDialogFlag: Boolean?,
    override val premiumDialogFlag: Boolean?
) : AfterHealthUpdatedState(id, reviewDialogFlag, premiumDialogFlag) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // For example, achievedFlag=false writes 1 then 0, while null writes a single 0.
        if (achievedFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (achievedFlag) 1 else 0)
        }
        if (reviewDialogFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reviewDialogFlag) 1 else 0)
        }
        if (premiumDialogFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (premiumDialogFlag) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AfterWeightUpdatedState> {
            override fun createFromParcel(parcel: Parcel): AfterWeightUpdatedState {
                // The reads run in write order: id, then achievedFlag, reviewDialogFlag and
                // premiumDialogFlag.
                return AfterWeightUpdatedState(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<AfterWeightUpdatedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
