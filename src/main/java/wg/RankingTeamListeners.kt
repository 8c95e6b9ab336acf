/*
 * Two callbacks of the team ranking screen: one reacts to a tap on a row, the other feeds the
 * paging list from the screen's adapter and view model. Neither keeps state of its own; each reads
 * the fragment at the time of the call.
 */
package wg

import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.RankingListItem
import jp.co.valvilio.rakukatsu.app.ui.fragment.RankingTeamFragment
import jp.co.valvilio.senior.app.R
import ui.VerticalPagingFragment
import vg.RankingPagingAdapter
import yg.RankingTeamViewModel

/** A tap on the user's own team opens its page. */
class RankingItemListener(private val fragment: RankingTeamFragment) : (RankingListItem) -> Unit {
    override fun invoke(item: RankingListItem) {
        if (item.selfFlag) fragment.findNavController().navigate(R.id.rankingMyTeamFragment)
    }
}

/** The team ranking's side of its paging list. */
class PagingPageListener(
    private val fragment: RankingTeamFragment
) : VerticalPagingFragment.Listener<RankingListItem, RankingPagingAdapter.ViewHolder> {
    /**
     * Read and cast on each use, so a view model of another type throws ClassCastException.
     */
    private val viewModel get() = fragment.getViewModel() as RankingTeamViewModel
    /**
     * Throws if the screen's adapter is not yet set, while currentItems gives an empty list in
     * that case.
     */
    override fun pagingAdapter(): VerticalPagingFragment.PagingAdapter<RankingListItem, RankingPagingAdapter.ViewHolder> = fragment.adapter!!
    override fun currentItems(): List<RankingListItem> = fragment.adapter?.items.orEmpty()
    override fun dividerRes(): Int? = R.drawable.divider_ranking
    override fun liveItems(): LiveData<List<RankingListItem>> = viewModel.rankingItems
    override fun restoreScrollPosition() = Unit
    override fun addScrollListener() = Unit
    override fun resetEvent(): MutableLiveEvent<Unit> = viewModel.pagingResetEvent
    override fun loadNextPage() = viewModel.loadNextPage()
}
