/*
 * Describes one coupon held by a user, with its dates, use count, optional status and nested
 * CouponResponseChild details, and flattens it into an Android Parcel. writeToParcel and the
 * Parcel constructor must visit fields in the same order, because the Parcel stores values without
 * names. The platform rebuilds instances through CREATOR.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcel
import android.os.Parcelable
import app.base.ApiScope
import java.util.Date

data class CouponResponse @JvmOverloads constructor(val id:Int,
                          val user_id:Int,
                          val coupon_id:Int,
                          @ApiScope val got_at: Date,
                          @ApiScope val deadline_start: Date,
                          @ApiScope val deadline_end: Date,
                          val count_use:Int,
                          val coupon: CouponResponseChild,
                          val status:String? = null):Parcelable {
    /**
     * Reads values back in exactly the order writeToParcel wrote them; one shifted read would
     * assign every later field the wrong value.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            source.readInt(),
            CouponResponseChild.CREATOR.createFromParcel(source),
            source.readString()
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(user_id)
        writeInt(coupon_id)
        writeSerializable(got_at)
        writeSerializable(deadline_start)
        writeSerializable(deadline_end)
        writeInt(count_use)
        // The child is written inline before the status and read back through
        // CouponResponseChild.CREATOR, so its layout must match that class's reader.
        coupon.writeToParcel(dest,0)
        writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponResponse> = object : Parcelable.Creator<CouponResponse> {
            override fun createFromParcel(source: Parcel): CouponResponse = CouponResponse(source)
            override fun newArray(size: Int): Array<CouponResponse?> = arrayOfNulls(size)
        }
    }
}
