/*
 * Writes the acquired and total stamp counts into their views. When every stamp of a special rally
 * has been collected, it posts the confetti runnable. The special check relies on the rallyState
 * that BelveTixTitleObserver stores.
 */
package app.ui.screens

import android.widget.TextView
import androidx.lifecycle.Observer
import app.databinding.ResourceIds
import app.deeplink.BelveTixType
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixFragment
import app.ui.viewmodel.StampProgress
import nl.dionsegijn.konfetti.KonfettiView

class StampCountObserver<T>(private val fragment: BelveTixFragment) : Observer<T> {
    override fun onChanged(data: T) {

        // Destructuring follows component order, acquired first and then total, and a value of any
        // other type throws ClassCastException.
        val (acquiredStamps, totalStamps) = data as StampProgress

        val numberStampsTotal = fragment.requireView().findViewById<TextView>(ResourceIds.numberStampsTotal)!!
        numberStampsTotal.text = totalStamps.toString()


        val numberStampsAcquired = fragment.requireView().findViewById<TextView>(ResourceIds.numberStampsAcquired)!!
        numberStampsAcquired.text = acquiredStamps.toString()

        // Show animation when all stamps of a special rally are acquired
        if (totalStamps > 0 && acquiredStamps == totalStamps && fragment.rallyState == BelveTixType.SPECIAL) {
            // Posting queues the runnable on the view's message queue, so it runs after this
            // callback returns rather than inside it.
            fragment.requireView().findViewById<KonfettiView>(ResourceIds.viewKonfetti)!!.post(ConfettiRunnable(fragment))
        }
    }
}
