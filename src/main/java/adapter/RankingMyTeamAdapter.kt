/*
 * Binds each team member as one text line, name then score, in a TextView built in code. The
 * user's own row is bold, and a tap on any row passes that item to the listener.
 */
package adapter

import android.view.ViewGroup
import fragments.RankingMyTeamAdapterListener
import jp.co.valvilio.rakukatsu.app.data.dto.RankingMyTeamListItem
import ui.VerticalPagingFragment

/** Rows of the user's team: each member's name and score. */
class RankingMyTeamAdapter(
    private val listener: RankingMyTeamAdapterListener
) : VerticalPagingFragment.PagingAdapter<RankingMyTeamListItem, RankingMyTeamAdapter.ViewHolder>() {

    class ViewHolder(parent: ViewGroup) : RankingRowViewHolder(newTextView(parent))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        /**
         * Unlike the seasonal ranking, every row is clickable here, not only the user's own.
         */
        holder.bind("${item.displayName}  ${item.score}", item.selfFlag) { listener(item) }
    }
}
