/*
 * Pages notifications from SeniorApi for the paging library, forward only. loadInitial fetches
 * page 0, and each later loadAfter fetches the key it is handed, with the next key taken from the
 * response meta. Loads run as coroutines in the caller's scope under a private supervisorJob, so
 * invalidate can stop them without cancelling that scope. Progress goes to networkState and page
 * meta to pagingMeta. A failing load stores itself in retryAction and rethrows, so
 * NotificationErrorHandler posts ERROR.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.model.LoadState
import timber.log.Timber
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationDataResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PagingMetaResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.HttpException

class NotificationListDataSource(
    private val api: SeniorApi,
    private val scope: CoroutineScope
) : PageKeyedDataSource<Int, NotificationDataResponse>() {

    /**
     * Every load of this source shares this one SupervisorJob, so invalidate cancels them all at
     * once. One failed child does not cancel its siblings.
     */
    private val supervisorJob = SupervisorJob()

    // Status of network
    val networkState = MutableLiveData<LoadState>()

    // Meta data
    val pagingMeta = MutableLiveData<PagingMetaResponse>()

    // Status of initial data
    val initialLoadState = MutableLiveData<LoadState>()

    // Re-runs the last failed load; cleared after a successful load
    var retryAction: (() -> Any)? = null

    /**
     * With launch, an exception that a load rethrows reaches this handler from the coroutine
     * context, which turns the failure into an ERROR state for observers.
     */
    class NotificationErrorHandler(
        private val dataSource: NotificationListDataSource
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Timber.d("An error happened: $exception")
            dataSource.networkState.postValue(LoadState.ERROR)
        }
    }

    /**
     * Each launch gets a new handler, bound to this source.
     */
    private fun exceptionHandler(): CoroutineExceptionHandler {
        return NotificationErrorHandler(this)
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, NotificationDataResponse>) {
        scope.launch(exceptionHandler() + supervisorJob) {
            //Start
            networkState.postValue(LoadState.LOADING)
            try {
                val page = 0
                val response =
                    api.fetchNotifications(
                        page, "1"
                    ).await()

                pagingMeta.postValue(response.meta)

                val currentPage = response.meta.current_page
                val lastPage = response.meta.last_page
                // For example, current_page 1 with last_page 3 gives next key 2. When current_page
                // equals last_page, next is null and the paging library asks for no further pages.
                val next: Int? = if(currentPage < lastPage) currentPage + 1 else null

                //Success
                networkState.postValue(LoadState.SUCCESS)
                // A null previous key means the paging library never calls loadBefore for this
                // list.
                callback.onResult(response.data, null, next)
                Timber.d("Status.SUCCESS")
                // A load that succeeds clears any pending retry, so a later retry cannot repeat
                // work that is already done.
                retryAction = null
            } catch (e: Exception) {
                if (e is HttpException) {
                    //NotFound Exeption 404
                    if (e.code() == 404) {
                        //success
                        networkState.postValue(LoadState.SUCCESS)
                        // A 404 counts as an empty, finished list instead of an error. It returns
                        // before retryAction is set and before the rethrow, so the handler never
                        // posts ERROR.
                        callback.onResult(emptyList(), null, null)
                        return@launch
                    }
                }

                //FAIL
                retryAction = {
                    loadInitial(params, callback)
                }
                // The retry lambda captures the same params and callback, so invoking it repeats
                // this exact initial load.
                Timber.d("Status.FAIL")
                //Rethrow for the exception handler
                throw e
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NotificationDataResponse>
    ) {}

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, NotificationDataResponse>) {

        scope.launch(exceptionHandler() + supervisorJob) {
            //Start
            networkState.postValue(LoadState.LOADING)
            // The key is the next value that the previous page's response produced.
            val page = params.key
            try {
                Timber.d("loadAfter")
                val response =
                    api.fetchNotifications(
                        page, "1"
                    ).await()

                pagingMeta.postValue(response.meta)

                val currentPage = response.meta.current_page
                val lastPage = response.meta.last_page
                // Same rule as the initial load: current_page 2 with last_page 2 gives null and
                // stops appending.
                val next: Int? = if(currentPage < lastPage)  currentPage + 1 else null

                //Success
                networkState.postValue(LoadState.SUCCESS)
                Timber.d("Status.SUCCESS")
                callback.onResult(response.data, next)

                retryAction = null
            } catch (e: Exception) {
                //Fail
                retryAction = {
                    loadAfter(params, callback)
                }
                Timber.d("Status.FAIL")

                //Rethrow for the exception handler
                throw e
            }
        }
    }

    /**
     * Stops in-flight loads through supervisorJob; the scope passed in by the factory stays for
     * the next source.
     */
    override fun invalidate() {
        super.invalidate()
        supervisorJob.cancel()
    }
}
