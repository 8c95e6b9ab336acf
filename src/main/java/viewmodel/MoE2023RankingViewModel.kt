package viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.LoginManager
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.dto.MoE2023RankingList
import jp.co.valvilio.rakukatsu.app.data.dto.MoE2023RankingListItem

/**
 * The seasonal event ranking: every rank with its score, the user's rank, the members' average
 * and the aggregation period. [loginState] tells whether the user is logged in.
 */
class MoE2023RankingViewModel(
    private val seniorApi: SeniorApi,
    val loginState: LoginManager
) : BaseViewModel() {

    val rankingList = MutableLiveData<List<MoE2023RankingListItem>>(emptyList())
    val ranking = MutableLiveData<MoE2023RankingList>()
    val loginRequiredEvent = MutableLiveEvent<Unit>()
    val pagingResetEvent = MutableLiveEvent<Unit>()
    val friendDetailSuccessEvent = MutableLiveEvent<Unit>()
    val friendDetailCloseEvent = MutableLiveEvent<Unit>()
    val friendActionError = MutableLiveData<Throwable?>()
    val friendFlow = MutableLiveData<Unit>()
    val createPostEvent = MutableLiveEvent<Unit>()
    val postAndLikeEvent = MutableLiveEvent<Unit>()
    /** The loaded ranking, for its dates, rank and average. */
    val aggregatedDateEvent = MutableLiveEvent<MoE2023RankingList>()
    val filterOptions = MutableLiveData<Unit>()
    val friendCode = MutableLiveData<String?>()

    /** The rows loaded so far. */
    val loadedItems: List<MoE2023RankingListItem> get() = rankingList.value.orEmpty()

    suspend fun fetchRanking(categoryId: String?) {
        try {
            val response = seniorApi.fetchMoE2023Ranking(categoryId).await()
            val list = MoE2023RankingList(
                rankingPeriod = response.ranking_period.orEmpty(),
                aggregatedDate = response.aggregated_date.orEmpty(),
                averageScore = response.average_score,
                userRank = response.user_rank,
                prevWeek = response.prev_week ?: 0,
                outsideCampaignPeriodFlag = response.outside_campaign_period_flag ?: false,
                rankingUserFlag = response.ranking_user_flag ?: false,
                ranks = response.ranks.map { MoE2023RankingListItem(it.rank_number ?: 0, it.self_flag, it.number ?: 0, it.rank_score ?: 0) }
            )
            ranking.value = list
            pagingResetEvent.call(Unit)
            rankingList.value = list.ranks
            aggregatedDateEvent.call(list)
        } catch (e: Exception) {
            friendActionError.value = e
        }
    }

    /** The row to show first: the user's own, or the top. */
    fun scrollPosition(): Int = loadedItems.indexOfFirst { it.selfFlag }.coerceAtLeast(0)
}
