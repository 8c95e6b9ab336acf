package wg

import android.widget.TextView
import jp.co.valvilio.rakukatsu.app.ui.fragment.EventSearchResultFragment

/** Lays out a note row of the event search result. */
class FooterBinder(private val fragment: EventSearchResultFragment) : (TextView, String) -> Unit {
    override fun invoke(view: TextView, text: String) {
        view.text = text
    }
}
