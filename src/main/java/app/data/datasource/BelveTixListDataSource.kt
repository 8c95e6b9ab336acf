/*
 * Loads BelveTix entries page by page for the paging library, keyed by page number. Each load runs
 * as a coroutine in the given scope under a private SupervisorJob. It posts LOADING and then
 * SUCCESS to loadState, and the response meta to metaData. A failed load stores a retry and
 * rethrows, so the error handler posts ERROR.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixListMetaResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixListResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixResponse
import app.data.enums.BelveTixStatus
import app.data.enums.BelveTixType
import app.model.LoadState
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class BelveTixListDataSource(
    private val api: SeniorApi,
    private val scope: CoroutineScope,
    private val category: BelveTixType,
    private val timeType: BelveTixStatus
) : PageKeyedDataSource<Int, BelveTixResponse>() {

    /**
     * Holds the last failed load and is cleared after a successful one; retry invokes it.
     */
    private var retryCallback: (() -> Any)? = null
    /**
     * This is the parent of every load coroutine. Because it is a SupervisorJob, one failed load
     * does not cancel the others, and cancelling it in invalidate stops them all.
     */
    private var job = SupervisorJob()

    val loadState = MutableLiveData<LoadState>()
    val metaData = MutableLiveData<BelveTixListMetaResponse>()

    val networkState = MutableLiveData<LoadState>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, BelveTixResponse>
    ) {
        scope.launch(job + exceptionHandler) {
            loadState.postValue(LoadState.LOADING)
            Timber.d("loadInitial $category $timeType")
            try {
                // The first request always asks for page 0, whatever the params hold.
                val response: BelveTixListResponse = api.fetchBelveTixList(category.value, timeType.value, 0).await()
                metaData.postValue(response.meta)
                // A next key exists only while pages remain: current_page 2 of last_page 5 gives
                // 3, while 5 of 5 gives null and ends forward paging.
                val nextKey = if (response.meta.current_page < response.meta.last_page) response.meta.current_page + 1 else null
                Timber.d("Data stampList number %d", response.data.size)
                loadState.postValue(LoadState.SUCCESS)
                callback.onResult(response.data.toList(), null, nextKey)
                Timber.d("Status.SUCCESS")
                retryCallback = null
            } catch (e: Exception) {
                // A 404 is treated as an empty result
                if (e is HttpException && e.code() == 404) {
                    loadState.postValue(LoadState.SUCCESS)
                    callback.onResult(listOf(), null, null)
                } else {
                    retryCallback = {
                        loadInitial(params, callback)
                    }
                    Timber.d("Status.FAIL")
                    // Rethrowing ends the coroutine with the error, which reaches the exception
                    // handler and posts ERROR.
                    throw e
                }
            }
        }
    }

    /** Repeats the last load that failed, if any. */
    fun retry() {
        retryCallback?.invoke()
    }

    /**
     * The initial load passes a null previous key, so the paging library does not request earlier
     * pages.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BelveTixResponse>
    ) {
    }

    /**
     * A new handler is built on every access; each one only logs the error and posts ERROR.
     */
    private val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineErrorHandler()

    private inner class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d("An error happened: $exception")
            loadState.postValue(LoadState.ERROR)
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, BelveTixResponse>
    ) {
        scope.launch(job + exceptionHandler) {
            loadState.postValue(LoadState.LOADING)
            // The key is the page number the previous load returned as nextKey.
            val page = params.key
            try {
                Timber.d("loadAfter")
                val response = api.fetchBelveTixList(category.value, timeType.value, page).await()
                metaData.postValue(response.meta)
                val nextKey = if (response.meta.current_page < response.meta.last_page) response.meta.current_page + 1 else null
                loadState.postValue(LoadState.SUCCESS)
                Timber.d("Status.SUCCESS")
                callback.onResult(response.data.toList(), nextKey)
                retryCallback = null
            } catch (e: Exception) {
                // Here a 404 is not treated as an empty page; every failure is stored for retry
                // and rethrown.
                retryCallback = {
                    loadAfter(params, callback)
                }
                Timber.d("Status.FAIL")
                throw e
            }
        }
    }

    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }
}
