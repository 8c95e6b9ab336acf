/*
 * Connects RankingMyTeamFragment to the shared paging list through two small adapters: one handles
 * taps on member rows, the other answers the list's questions from the fragment's pagingAdapter
 * and viewModel. Items come from the view model's rankingItems LiveData. More pages are asked for
 * through viewModel.loadNextPage, and resets arrive through its pagingResetEvent.
 */
package fragments

import adapter.RankingMyTeamAdapter
import androidx.lifecycle.LiveData
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.RankingMyTeamListItem
import jp.co.valvilio.rakukatsu.app.ui.fragment.RankingMyTeamFragment
import jp.co.valvilio.senior.app.R
import ui.VerticalPagingFragment

/** Member rows of the user's team open nothing. */
class RankingMyTeamAdapterListener(private val fragment: RankingMyTeamFragment) : (RankingMyTeamListItem) -> Unit {
    /**
     * Ignores every item, so a tap on a member row changes nothing.
     */
    override fun invoke(item: RankingMyTeamListItem) = Unit
}

/** The team page's side of its paging list. */
class RankingMyTeamPagingListener(
    private val fragment: RankingMyTeamFragment
) : VerticalPagingFragment.Listener<RankingMyTeamListItem, RankingMyTeamAdapter.ViewHolder> {
    override fun pagingAdapter(): VerticalPagingFragment.PagingAdapter<RankingMyTeamListItem, RankingMyTeamAdapter.ViewHolder> = fragment.pagingAdapter
    override fun currentItems(): List<RankingMyTeamListItem> = fragment.pagingAdapter.items
    override fun dividerRes(): Int? = R.drawable.divider_ranking
    override fun liveItems(): LiveData<List<RankingMyTeamListItem>> = fragment.viewModel.rankingItems
    /**
     * Both scroll hooks do nothing for this screen.
     */
    override fun restoreScrollPosition() = Unit
    override fun addScrollListener() = Unit
    override fun resetEvent(): MutableLiveEvent<Unit> = fragment.viewModel.pagingResetEvent
    override fun loadNextPage() = fragment.viewModel.loadNextPage()
}
