/*
 * Fills the shared paged ranking with personal rows for the user passed to loadPersonal, and
 * builds the header line with rankingSummaryOf. The event-named getters re-expose the base class's
 * loading, summary, error, empty, login and date state.
 */
package viewmodel

import androidx.lifecycle.LiveData
import app.core.LoginManager
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse
import jp.co.valvilio.rakukatsu.app.data.dto.RankingListItem

/** The personal ranking: every participant's score, in rank order. */
class RankingPersonalViewModel(
    private val seniorApi: SeniorApi,
    loginManager: LoginManager
) : RankingPageViewModel<RankingListItem>(loginManager) {

    val firstEvent: LiveData<Boolean> get() = loadingState
    val secondEvent: LiveData<String> get() = summaryState
    val errorLiveData: LiveData<Throwable?> get() = errorState
    val refreshEvent = SingleLiveEvent<Unit>()
    val toggleEvent = SingleLiveEvent<Unit>()
    val action21Event = SingleLiveEvent<Unit>()
    val emptyEvent: LiveData<Boolean> get() = emptyState
    val actionEvent: LiveData<Unit> get() = loginRequiredEvent
    val dateEvent: LiveData<String> get() = aggregatedDateState
    val filterEvent = SingleLiveEvent<Unit>()

    private var user: String? = null

    suspend fun loadPersonal(user: String?) {
        // Kept for every later page fetched by loadNextPage, not only the first.
        this.user = user
        reload()
    }

    override suspend fun loadPage(page: Int): Pair<List<RankingListItem>, PagingMetaResponse> {
        val response = seniorApi.fetchRankingPersonal(page, user).await()
        // Rewritten from each page, so the last page loaded sets the header. For example, rank 3
        // of 120 participants with the average "45.0" gives "3 / 120  45.0", and with no
        // participation it gives "3  45.0".
        summaryState.value = rankingSummaryOf(response.rank, response.participation, response.average_score)
        aggregatedDateState.value = response.aggregated_at.orEmpty()
        return response.data.orEmpty().map {
            // A missing self flag counts as not the user's row.
            RankingListItem(it.rankable_id, it.rank, it.self_flag ?: false, it.name, it.score)
        } to response.meta
    }
}

/** "rank / participants  average": the numbers of a ranking's header. */
fun rankingSummaryOf(rank: Int?, participation: Int?, average: String?): String =
    listOfNotNull(
        rank?.let { r -> participation?.let { "$r / $it" } ?: "$r" },
        average
    ).joinToString("  ")
