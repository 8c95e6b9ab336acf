/*
 * Loads facility pages from FacilityRepository for the paging library, using the latitude and
 * longitude held in the shared location LiveData at the moment each fetch runs. loadInitial
 * fetches page 1 and loadAfter each later page. Each fetch runs in a coroutine launched on scope
 * but parented to this source's own SupervisorJob, so invalidate can cancel all of them at once.
 * Progress and page metadata go out through LiveData fields with postValue. Failures reach
 * FacilityListExceptionHandler, which sets loadState to ERROR.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.data.repository.FacilityRepository
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FacilityListDataSource(
        private val repository: FacilityRepository,
        val scope: CoroutineScope,
        private val location: MutableLiveData<LocationType?>
) : PageKeyedDataSource<Int, FacilityData>() {

    /**
     * Parent of every load coroutine, replacing the scope's Job. Being a SupervisorJob, one failed
     * load does not cancel the others, and the exception goes to the handler in that coroutine's
     * context.
     */
    var job = SupervisorJob()

    val loadState = MutableLiveData<LoadState>()

    /**
     * Set only by loadInitial, so observers can tell the first page apart from later ones.
     */
    val initialLoadState = MutableLiveData<LoadState>()

    val pagingMeta = MutableLiveData<PagingMetaResponse>()


    //first get data with page = 1
    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, FacilityData>
    ) {
        loadState.postValue(LoadState.LOADING)
        initialLoadState.postValue(LoadState.LOADING)
        scope.launch(
            FacilityListExceptionHandler(
                CoroutineExceptionHandler,
                this
            ) + job
        ) {
            repository.fetchFacilityList(
                    1,
                    location.value?.lat,
                    location.value?.lng
            ).let {
                loadState.postValue(LoadState.SUCCESS)
                initialLoadState.postValue(LoadState.SUCCESS)
                pagingMeta.postValue(it.meta)
                // The next key is current_page + 1 while pages remain: page 2 of last_page 5 gives
                // 3, and page 5 of 5 gives null, which ends loading. A null previous key means
                // loadBefore is never called.
                callback.onResult(
                        filterByLocation(it.data),
                        null,
                        if (it.meta.current_page < it.meta.last_page) it.meta.current_page + 1 else null
                )
            }
        }
    }

    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, FacilityData>
    ) {

    }

    //then get page+1
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FacilityData>) {
        loadState.postValue(LoadState.LOADING)

        scope.launch(
            FacilityListExceptionHandler(
                CoroutineExceptionHandler,
                this
            ) + job
        ) {
            repository.fetchFacilityList(
                    params.key,
                    location.value?.lat,
                    location.value?.lng
            ).let {
                loadState.postValue(LoadState.SUCCESS)
                pagingMeta.postValue(it.meta)
                callback.onResult(
                        filterByLocation(it.data),
                        if (it.meta.current_page < it.meta.last_page) it.meta.current_page + 1 else null
                )
            }
        }
    }

    // Without a usable location the list is passed through a copy; otherwise it is returned unchanged
    private fun filterByLocation(
            data: List<FacilityData>
    ) = if (location.value?.isNull() != false)
        data.toList()
    else
        data

    override fun invalidate() {
        super.invalidate()
        // Cancels fetches still running for this source after it is invalidated.
        job.cancel()
    }
}
