package viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.LoginManager
import app.model.SingleLiveEvent
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse

/**
 * A ranking list loaded page by page: [loadPage] fetches one page, the rows are gathered in
 * [rankingItems], and [loadNextPage] asks for the next one until the last page.
 */
abstract class RankingPageViewModel<T>(private val loginManager: LoginManager) : BaseViewModel() {

    val rankingItems = MutableLiveData<List<T>>(emptyList())
    val pagingResetEvent = MutableLiveEvent<Unit>()
    /** Loading. */
    val loadingState = MutableLiveData<Boolean>(false)
    /** The ranking's summary line (rank, participants, average). */
    val summaryState = MutableLiveData<String>()
    /** When the ranking was aggregated. */
    val aggregatedDateState = MutableLiveData<String>()
    val emptyState = MutableLiveData<Boolean>()
    val loginRequiredEvent = SingleLiveEvent<Unit>()
    val errorState = MutableLiveData<Throwable?>()

    private var meta: PagingMetaResponse? = null
    private var loading = false

    /** One page: its rows and paging. */
    protected abstract suspend fun loadPage(page: Int): Pair<List<T>, PagingMetaResponse>

    /** Loads the ranking from its first page. */
    suspend fun reload() {
        if (!loginManager.isLoggedIn()) {
            loginRequiredEvent.call()
            return
        }
        meta = null
        rankingItems.value = emptyList()
        pagingResetEvent.call(Unit)
        load(1)
    }

    fun loadNextPage() {
        val meta = meta ?: return
        if (loading || meta.current_page >= meta.last_page) return
        launchRequest(showLoading = false) { load(meta.current_page + 1) }
    }

    private suspend fun load(page: Int) {
        loading = true
        loadingState.value = true
        try {
            val (rows, meta) = loadPage(page)
            this.meta = meta
            val items = rankingItems.value.orEmpty() + rows
            rankingItems.value = items
            emptyState.value = items.isEmpty()
        } catch (e: Exception) {
            errorState.value = e
        } finally {
            loading = false
            loadingState.value = false
        }
    }
}
