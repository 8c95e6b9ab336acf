/*
 * Pages booking events for one BookingCategory from MyBookingRepository. loadInitial requests page
 * 1 and loadAfter the key it was given. Each request runs in a coroutine on scope whose parent is
 * this source's SupervisorJob, and whose failures go to BookingExceptionHandler. loadState moves
 * to LOADING before each request and to SUCCESS before results reach the callback. pagingMeta
 * holds the metadata of the last page received.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.data.repository.MyBookingRepository
import app.model.LoadState
import app.ui.booking.BookingCategory
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse
import jp.co.valvilio.rakukatsu.app.data.dto.BookingEventData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MyBookingDataSource(
        private val repository: MyBookingRepository,
        private val category: BookingCategory,
        val scope: CoroutineScope
) : PageKeyedDataSource<Int, BookingEventData>() {

    /**
     * Passed with the handler into every launch, replacing the scope's Job as parent of the load
     * coroutines.
     */
    var job = SupervisorJob()

    val loadState = MutableLiveData<LoadState>()

    val pagingMeta = MutableLiveData<PagingMetaResponse>()

    //first get data with page = 1
    override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, BookingEventData>
    ) {
        loadState.postValue(LoadState.LOADING)

        scope.launch(
            BookingExceptionHandler(
                CoroutineExceptionHandler,
                this
            ) + job
        ) {
            repository.fetchMyBookingList(1, category).let {
                loadState.postValue(LoadState.SUCCESS)
                pagingMeta.postValue(it.meta)
                // Paging continues while meta.to is non-null: page 1 with a non-null to gives next
                // key 2, and a null to gives null, so no further loadAfter calls follow. The null
                // previous key keeps loadBefore from being called.
                callback.onResult(it.data, null,
                    if (it.meta.to != null) it.meta.current_page + 1 else null
                )
            }
        }
    }

    override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, BookingEventData>
    ) {

    }

    //then get page+1
    override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, BookingEventData>
    ) {
        loadState.postValue(LoadState.LOADING)


        scope.launch(
            BookingExceptionHandler(
                CoroutineExceptionHandler,
                this
            ) + job
        ) {
            repository.fetchMyBookingList(params.key, category).let {
                loadState.postValue(LoadState.SUCCESS)
                pagingMeta.postValue(it.meta)
                callback.onResult(it.data,
                    if (it.meta.to != null) it.meta.current_page + 1 else null
                )
            }
        }
    }
}
