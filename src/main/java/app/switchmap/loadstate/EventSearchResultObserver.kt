package app.switchmap.loadstate

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchResultActivity

/** Shows the name of the listed category as the screen title. */
class EventSearchResultObserver(private val activity: EventSearchResultActivity) : Observer<String> {
    override fun onChanged(categoryName: String?) {
        if (!categoryName.isNullOrEmpty()) {
            activity.setScreenTitle(categoryName)
        }
    }
}
