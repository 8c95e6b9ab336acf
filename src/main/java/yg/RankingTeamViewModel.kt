/*
 * Drives the team ranking page. loadPage fetches one page from seniorApi for the stored teamId,
 * fills the summary and aggregation date, and maps the rows to RankingListItem. The public
 * LiveData getters expose the base class's states under this screen's names. initScreen must run
 * first, so that teamId is set before reload.
 */
package yg

import androidx.lifecycle.LiveData
import app.core.LoginManager
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse
import jp.co.valvilio.rakukatsu.app.data.dto.RankingListItem
import viewmodel.RankingPageViewModel

/** The team ranking: every team's average score, in rank order; the user's team is marked. */
class RankingTeamViewModel(
    private val seniorApi: SeniorApi,
    loginManager: LoginManager
) : RankingPageViewModel<RankingListItem>(loginManager) {

    /**
     * These getters alias the base class's state: action20Event is loginRequiredEvent, and
     * filterSubGenreSelect is loadingState.
     */
    val rankingState: LiveData<String> get() = summaryState
    val rankingError: LiveData<Throwable?> get() = errorState
    val refreshEvent = SingleLiveEvent<Unit>()
    val toggleEvent = SingleLiveEvent<Unit>()
    val action21Event = SingleLiveEvent<Unit>()
    val action20Event: LiveData<Unit> get() = loginRequiredEvent
    val dateEvent: LiveData<String> get() = aggregatedDateState
    val filterSubGenreMessage = SingleLiveEvent<String>()
    val filterSubGenreSelect: LiveData<Boolean> get() = loadingState

    private var teamId: Int? = null

    suspend fun initScreen(teamId: Int) {
        // Zero or a negative id is stored as null, so the request is sent without a team; for
        // example, 0 becomes null.
        this.teamId = teamId.takeIf { it > 0 }
        reload()
    }

    override suspend fun loadPage(page: Int): Pair<List<RankingListItem>, PagingMetaResponse> {
        val response = seniorApi.fetchRankingTeam(page, teamId).await()
        // The summary and date are overwritten by every page that loads, so the last page fetched
        // sets them. A null date shows as "".
        summaryState.value = viewmodel.rankingSummaryOf(response.rank, response.participation, response.average_score)
        aggregatedDateState.value = response.aggregated_at.orEmpty()
        return response.data.orEmpty().map {
            // A missing self_flag counts as not the user's team.
            RankingListItem(it.rankable_id, it.rank, it.self_flag ?: false, it.name, it.score)
        } to response.meta
    }
}
