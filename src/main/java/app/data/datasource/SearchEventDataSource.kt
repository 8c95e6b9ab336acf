/*
 * Pages event search results from EventRepository around the location held in a shared LiveData,
 * forward only, starting from order 1. Each load reads the location when it runs and launches in
 * the caller's scope under a SupervisorJob with a SearchEventErrorHandler. It posts LOADING and
 * then SUCCESS to networkState, posts the meta to pagingMeta, and derives the next key from
 * current_page and last_page. Failures are not caught here: the handler posts ERROR and the
 * callback is never called.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.data.repository.EventRepository
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SearchEventDataSource(

    private val radius: Int,
    private val repository: EventRepository,
    private val scope: CoroutineScope,
    private val location: MutableLiveData<LocationType>

) : PageKeyedDataSource<Int, EventListData>()  {

    private var supervisorJob = SupervisorJob()

    // Status of network
    val networkState = MutableLiveData<LoadState>()

    // Meta data
    val pagingMeta = MutableLiveData<PagingMetaResponse>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, EventListData>
    ) {
        networkState.postValue(LoadState.LOADING)
        scope.launch(
            SearchEventErrorHandler(this) + supervisorJob
        ) {
            // location.value is read when the coroutine runs, not when the load is requested. A
            // null value sends null latitude and longitude.
            val resLat = location.value?.lat
            val resLng = location.value?.lng
            // The constructor's radius goes in as categoryId, and order 1 requests the first page.
            val events = repository.fetchEventSearch(order = 1, categoryId = radius,
                latitude = resLat,
                longitude = resLng
            )
            networkState.postValue(LoadState.SUCCESS)
            pagingMeta.postValue(events.meta)

            val currentPage = events.meta.current_page
            val lastPage = events.meta.last_page
            val next: Int? = if(currentPage < lastPage) currentPage + 1 else null
            callback.onResult(events.data, null, next)
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, EventListData>
    ) {}

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, EventListData>
    ) {
        networkState.postValue(LoadState.LOADING)
        // params.key, the next value from the previous load, is sent as order.
        val cursor = params.key
        scope.launch(
            SearchEventErrorHandler(this) + supervisorJob
        ) {
            val resLat = location.value?.lat
            val resLng = location.value?.lng
            val events = repository.fetchEventSearch(order = cursor, categoryId = radius,
                latitude = resLat,
                longitude = resLng
            )
            networkState.postValue(LoadState.SUCCESS)
            pagingMeta.postValue(events.meta)

            val currentPage = events.meta.current_page
            val lastPage = events.meta.last_page
            // For example, current_page 2 with last_page 2 gives null, which ends the appends.
            val next: Int? = if(currentPage < lastPage)  currentPage + 1 else null
            callback.onResult(events.data, next)
        }
    }

    override fun invalidate() {
        super.invalidate()
        // Cancels any search still running for this source and leaves the shared scope untouched.
        supervisorJob.cancel()
    }
}
