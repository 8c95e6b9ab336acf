/*
 * Binds each personal-ranking entry as one text line in a code-built TextView, with the user's own
 * row in bold. A tap on any row passes its item to the listener.
 */
package adapter

import android.view.ViewGroup
import fragments.RankingPersonalAdapterListener
import jp.co.valvilio.rakukatsu.app.data.dto.RankingListItem
import ui.VerticalPagingFragment

/** Rows of the personal ranking: rank, name and score. */
class RankingPersonalAdapter(
    private val listener: RankingPersonalAdapterListener
) : VerticalPagingFragment.PagingAdapter<RankingListItem, RankingPersonalAdapter.ViewHolder>() {

    class ViewHolder(parent: ViewGroup) : RankingRowViewHolder(newTextView(parent))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        /**
         * A missing rank shows "-" and a null name or score shows as empty, so rank null, name "A"
         * and score "10" give "-. A  10".
         */
        holder.bind("${item.rank ?: "-"}. ${item.name.orEmpty()}  ${item.score.orEmpty()}", item.selfFlag) { listener(item) }
    }
}
