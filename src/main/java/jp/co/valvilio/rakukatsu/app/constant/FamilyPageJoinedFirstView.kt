/*
 * Names the screen a joined family page opens on, and writes it into a Parcel so it can travel in
 * a Bundle or Intent.
 */
package jp.co.valvilio.rakukatsu.app.constant

import android.os.Parcel
import android.os.Parcelable

enum class FamilyPageJoinedFirstView(val index:Int) : Parcelable {
    TIMELINE(0),
    SETTINGS(1),
    INVITATION(2);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant name is written, not index; createFromParcel restores it with valueOf,
        // so both sides need the same constant names.
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FamilyPageJoinedFirstView> {
        override fun createFromParcel(`in`: Parcel): FamilyPageJoinedFirstView {
            return FamilyPageJoinedFirstView.valueOf(`in`.readString()!!)
        }

        override fun newArray(size: Int): Array<FamilyPageJoinedFirstView?> {
            return arrayOfNulls(size)
        }
    }
}
