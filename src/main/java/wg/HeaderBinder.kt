package wg

import android.graphics.Typeface
import android.widget.TextView
import jp.co.valvilio.rakukatsu.app.ui.fragment.EventSearchResultFragment

/** Lays out a header row of the event search result. */
class HeaderBinder(private val fragment: EventSearchResultFragment) : (TextView, String) -> Unit {
    override fun invoke(view: TextView, text: String) {
        view.text = text
        view.setTypeface(null, Typeface.BOLD)
    }
}
