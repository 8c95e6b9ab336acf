/*
 * Carries an id and two optional dialog flags across Android Parcels. Each nullable Boolean is
 * written as a presence int, 0 for null and 1 otherwise, followed only when present by 1 or 0 for
 * its value. CREATOR reads the ints back in the same order, so writing and reading must change
 * together. Subclasses override the properties and writeToParcel and supply their own CREATOR.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

open class AfterHealthUpdatedState(
    open val id: Int,
    open val reviewDialogFlag: Boolean?,
    open val premiumDialogFlag: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        val reviewDialogFlag = this.reviewDialogFlag
        // For example, reviewDialogFlag=false writes 1 then 0, while null writes a single 0.
        if (reviewDialogFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reviewDialogFlag) 1 else 0)
        }
        val premiumDialogFlag = this.premiumDialogFlag
        if (premiumDialogFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (premiumDialogFlag) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AfterHealthUpdatedState> {
            override fun createFromParcel(parcel: Parcel): AfterHealthUpdatedState {
                // Arguments are evaluated left to right, so each flag's marker and value are read
                // in the order they were written.
                return AfterHealthUpdatedState(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<AfterHealthUpdatedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
