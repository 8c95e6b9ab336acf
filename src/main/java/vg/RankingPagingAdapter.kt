/*
 * Shows the paged ranking items as text rows through the shared ranking row holder, passing each
 * item's selfFlag and a tap handler that calls the listener with the item.
 */
package vg

import adapter.RankingRowViewHolder
import android.view.ViewGroup
import jp.co.valvilio.rakukatsu.app.data.dto.RankingListItem
import ui.VerticalPagingFragment
import wg.RankingItemListener

/** Rows of the team ranking: rank, team name and average score. */
class RankingPagingAdapter(
    private val listener: RankingItemListener
) : VerticalPagingFragment.PagingAdapter<RankingListItem, RankingPagingAdapter.ViewHolder>() {

    class ViewHolder(parent: ViewGroup) : RankingRowViewHolder(newTextView(parent))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        /**
         * A null rank shows as "-" and a null name or score as empty, e.g. "3. Blue  85".
         */
        holder.bind("${item.rank ?: "-"}. ${item.name.orEmpty()}  ${item.score.orEmpty()}", item.selfFlag) { listener(item) }
    }
}
