/*
 * Wires RankingPersonalFragment to the shared paging list and handles row taps. The paging
 * listener reads the fragment's pagingAdapter for the shown items. It reads the fragment's
 * viewModel for the live rankingItems, the reset event and the loading of the next page. The row
 * listener navigates from the user's own row and from no other.
 */
package fragments

import adapter.RankingPersonalAdapter
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.RankingListItem
import jp.co.valvilio.rakukatsu.app.ui.fragment.RankingPersonalFragment
import jp.co.valvilio.senior.app.R
import ui.VerticalPagingFragment

/** A tap on the user's own row opens the team ranking. */
class RankingPersonalAdapterListener(private val fragment: RankingPersonalFragment) : (RankingListItem) -> Unit {
    override fun invoke(item: RankingListItem) {
        // Rows with selfFlag false do nothing; the own row navigates to the rankingTeamFragment
        // destination of the fragment's nav graph.
        if (item.selfFlag) fragment.findNavController().navigate(R.id.rankingTeamFragment)
    }
}

/** The personal ranking's side of its paging list. */
class RankingPersonalPagingListener(
    private val fragment: RankingPersonalFragment
) : VerticalPagingFragment.Listener<RankingListItem, RankingPersonalAdapter.ViewHolder> {
    override fun pagingAdapter(): VerticalPagingFragment.PagingAdapter<RankingListItem, RankingPersonalAdapter.ViewHolder> = fragment.pagingAdapter
    override fun currentItems(): List<RankingListItem> = fragment.pagingAdapter.items
    override fun dividerRes(): Int? = R.drawable.divider_ranking
    override fun liveItems(): LiveData<List<RankingListItem>> = fragment.viewModel.rankingItems
    override fun restoreScrollPosition() = Unit
    override fun addScrollListener() = Unit
    override fun resetEvent(): MutableLiveEvent<Unit> = fragment.viewModel.pagingResetEvent
    override fun loadNextPage() = fragment.viewModel.loadNextPage()
}
