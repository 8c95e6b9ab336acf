package app.switchmap.loadstate

import android.os.Parcelable
import androidx.annotation.StringRes
import jp.co.valvilio.senior.app.R
import kotlinx.parcelize.Parcelize

/**
 * The coupon tabs: coupons the user can still use, and those whose period has ended.
 */
@Parcelize
enum class CouponCategory(@StringRes val titleRes: Int) : Parcelable {
    Available(R.string.coupon_list_tab_available),
    Ended(R.string.coupon_list_tab_ended);

    /** The tab title, as the list fragment names it. */
    val stringId: Int
        get() = titleRes
}
