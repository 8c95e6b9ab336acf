/*
 * Starts the coupon detail activity for a result, with the coupon id stored under a
 * string-resource key.
 */
package app.ui.screens

import android.content.Intent
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.CouponDetailActivity
import jp.co.valvilio.senior.app.R

/** Opens the selected coupon's detail; its return (request 1001) reloads the list. */
class SelectedCouponObserver(private val fragment: CouponListFragment) : Observer<Int> {
    override fun onChanged(couponId: Int?) {
        couponId ?: return
        // A null id or a detached fragment does nothing.
        val context = fragment.context ?: return
        // The detail screen must read the id under this same resource key.
        val intent = Intent(context, CouponDetailActivity::class.java)
            .putExtra(context.getString(R.string.coupon_detail_key), couponId)
        fragment.startActivityForResult(intent, 1001)
    }
}
