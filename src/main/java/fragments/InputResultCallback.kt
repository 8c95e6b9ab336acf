package fragments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import jp.co.valvilio.rakukatsu.app.ui.fragment.SubscriptionFragment

/** An insurance number was registered on the input screen: the subscription is loaded again. */
class InputResultCallback(private val fragment: SubscriptionFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) = fragment.refresh()
}
