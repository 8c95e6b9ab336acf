package adapter

import android.view.ViewGroup
import jp.co.valvilio.rakukatsu.app.data.dto.MoE2023RankingListItem
import ui.VerticalPagingFragment

/**
 * Rows of the seasonal ranking: rank, the number of people at that rank and their score. The
 * user's own row opens [onMyDataClick].
 */
class MoE2023RankingAdapter(
    private val onMyDataClick: () -> Unit
) : VerticalPagingFragment.PagingAdapter<MoE2023RankingListItem, MoE2023RankingAdapter.ViewHolder>() {

    class ViewHolder(parent: ViewGroup) : RankingRowViewHolder(newTextView(parent))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind("${item.rankNumber}. (${item.number})  ${item.rankScore}", item.selfFlag,
            if (item.selfFlag) onMyDataClick else null)
    }
}
