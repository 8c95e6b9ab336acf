package app.ui.screens

import android.webkit.CookieManager
import androidx.lifecycle.Observer

/**
 * A card payment was pre-stored: the (payment data, signature) pair goes to the web payment step,
 * which opens once the old cookies of the web views are cleared.
 */
class CouponObserver(val fragment: PaymentDetailFragment) : Observer<Pair<String, String>> {
    override fun onChanged(paymentData: Pair<String, String>?) {
        paymentData ?: return
        val activity = fragment.activity ?: return
        CookieManager.getInstance().removeAllCookies(PaymentStepCallback(this, paymentData, activity))
    }
}
