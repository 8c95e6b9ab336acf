/*
 * Once a web callback delivers a value, opens a web view that posts payment data to a fixed
 * payment step URL. The pair's first element is sent as paymentInfo and its second as signature.
 * The host fragment's event id travels in the extra bundle.
 */
package app.ui.screens

import android.webkit.ValueCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.util.showFragment
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment
import jp.co.valvilio.senior.app.R

class PaymentStepCallback<T>(
        private val host: CouponObserver,
        private val paymentData: Pair<String, String>,
        private val activity: FragmentActivity
): ValueCallback<T> {
    override fun onReceiveValue(value: T) {
        val isSuccessful = value as Boolean?
        val postParams = mapOf(
                "paymentInfo" to paymentData.first,
                "signature" to paymentData.second)
        val title = App.getContext().getString(R.string.payment_step_title)
        // The event id is read from the host's fragment and stored under a key taken from string
        // resources.
        val eventParam = bundleOf(
                App.getContext().getString(R.string.event_detail_key_event_id) to
                        PaymentDetailFragment.getEventId(host.fragment))
        // The second parameter keeps its default value
        val fragment = WebViewFragment.newInstance(
                "https://step.payment.example/step/payment/V1",
                onLoadPostData = postParams,
                customTitle = title,
                extraGenericBundle = eventParam)
        activity.showFragment(fragment)
    }
}
