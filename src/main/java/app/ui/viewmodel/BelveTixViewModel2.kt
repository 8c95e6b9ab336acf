/*
 * Builds a paged list of BelveTix responses for the fixed category and status given to the
 * constructor. Nothing loads until reload pushes that pair into categoryTimeInput; map then
 * creates a new BelveTixListResult, and pagedList, networkState and meta switch to that result's
 * LiveData. retry forwards to the current result's retry lambda, and selectStamp sends the chosen
 * item's id out through the single-shot pageNumber event.
 */
package app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.data.datasource.BelveTixDataSourceFactory
import app.data.enums.BelveTixStatus
import app.data.enums.BelveTixType
import app.data.repository.BelveTixListResult
import app.data.repository.BelveTixRepository
import app.model.LoadState
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixListMetaResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixResponse

class BelveTixViewModel2(
    private val category: BelveTixType,
    private val timeType: BelveTixStatus,
    private val belveTixRepository: BelveTixRepository
) : ViewModel() {

    private val categoryTimeInput = MutableLiveData<Pair<BelveTixType, BelveTixStatus>>()

    /**
     * Each emission builds a new data source factory and pager with page size 5, and the switchMap
     * properties below move their observers to the newest result.
     */
    private val repoResult =
        categoryTimeInput.map { (category1: BelveTixType, timeType1: BelveTixStatus) ->
            createBelveTixResult(belveTixRepository, category1, timeType1, 5)
        }

    val pagedList: LiveData<PagedList<BelveTixResponse>> =
        repoResult.switchMap { it.pagedList }
    val networkState: LiveData<LoadState> =
        repoResult.switchMap { it.networkState }

    val pageNumber = SingleLiveEvent<Int>()

    val meta: LiveData<BelveTixListMetaResponse> = repoResult.switchMap { it.meta }

    fun reload() {
        categoryTimeInput.value = Pair(category, timeType)
    }

    fun retry() {
        // Null before the first reload, in which case retry does nothing.
        val listing = repoResult.value
        listing?.retry?.invoke()
    }

    fun selectStamp(stamp: BelveTixResponse) {
        pageNumber.call(stamp.id)
    }

    private fun createBelveTixResult(
        repo: BelveTixRepository,
        category: BelveTixType,
        timeType: BelveTixStatus,
        pageSize: Int
    ): BelveTixListResult<BelveTixResponse> {
        val seniorApi = repo.seniorApi

        val sourceFactory = BelveTixDataSourceFactory(seniorApi, viewModelScope, category, timeType)
        val livePagedList = sourceFactory.toLiveData(pageSize)

        // Each switchMap follows whichever data source sourceLiveData currently holds, so state
        // and meta track the source that is loading now.
        val refreshState =
                Transformations.switchMap(sourceFactory.sourceLiveData) { it.loadState }
        val networkState =
            Transformations.switchMap(sourceFactory.sourceLiveData) { it.loadState }
        val meta2 = Transformations.switchMap(sourceFactory.sourceLiveData) { it.metaData }

        // retry and refresh read sourceLiveData.value when they are invoked, so they act on the
        // latest source and do nothing while it is null.
        return BelveTixListResult(
            pagedList = livePagedList,
            networkState = networkState,
            meta = meta2,
            refreshState = refreshState,
            retry = { sourceFactory.sourceLiveData.value?.retry() },
            refresh = { sourceFactory.sourceLiveData.value?.invalidate() }
        )
    }
}
