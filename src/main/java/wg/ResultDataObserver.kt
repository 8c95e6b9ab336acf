package wg

import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.rakukatsu.app.ui.fragment.EventSearchResultFragment
import jp.co.valvilio.senior.app.R

/** A new first page of results brings the list back to its top. */
class ResultDataObserver(private val fragment: EventSearchResultFragment) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0) {
            fragment.view?.findViewById<RecyclerView>(R.id.search_list)?.scrollToPosition(0)
        }
    }
}
