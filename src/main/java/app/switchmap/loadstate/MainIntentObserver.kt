package app.switchmap.loadstate

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity

/** Shows the unread-notification count as the badge of the my-page tab (hidden at 0). */
class MainIntentObserver(private val activity: MainActivity) : Observer<Int> {
    override fun onChanged(count: Int?) {
        MainActivity.showBadge(activity, count ?: 0)
    }
}
