package app.ui.screens

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.valvilio.senior.app.R

/** A coupon that failed to load is reported with the network message. */
class ErrorObserver(private val fragment: CouponDetailFragment) : Observer<Throwable> {
    override fun onChanged(error: Throwable?) {
        val context = fragment.context ?: return
        Toast.makeText(context, R.string.network_invalid, Toast.LENGTH_SHORT).show()
    }
}
