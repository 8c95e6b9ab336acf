/*
 * Fills the shared paged ranking with the user's team rows, fetched page by page for the friend
 * code given to loadMyTeam. The event-named getters expose the base class's state under the names
 * the screen reads. Each page fetched also rewrites the summary line and the update date.
 */
package viewmodel

import androidx.lifecycle.LiveData
import app.core.LoginManager
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse
import jp.co.valvilio.rakukatsu.app.data.dto.RankingMyTeamListItem

/** The user's team: its members' scores and the team's average. */
class RankingMyTeamViewModel(
    private val seniorApi: SeniorApi,
    loginManager: LoginManager
) : RankingPageViewModel<RankingMyTeamListItem>(loginManager) {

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

    private var friendCode: String? = null

    suspend fun loadMyTeam(friendCode: String?) {
        // Stored before reload, so every page asks for the same friend code, including later pages
        // from loadNextPage.
        this.friendCode = friendCode
        reload()
    }

    override suspend fun loadPage(page: Int): Pair<List<RankingMyTeamListItem>, PagingMetaResponse> {
        val response = seniorApi.fetchRankingMyTeam(page, friendCode).await()
        // Missing parts are dropped instead of shown as blanks: a team name and an average with no
        // member count give "name  average", joined by two spaces.
        summaryState.value = listOfNotNull(response.team_name, response.member_count?.toString(), response.team_score_average)
            .joinToString("  ")
        aggregatedDateState.value = response.last_update_date.orEmpty()
        return response.data.orEmpty().map {
            RankingMyTeamListItem(it.display_name.orEmpty(), it.score.orEmpty(), it.self_flag ?: false)
        } to response.meta
    }
}
