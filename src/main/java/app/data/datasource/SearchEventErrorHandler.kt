/*
 * Coroutine exception handler for SearchEventDataSource loads. When a launched search throws, it
 * logs the exception and posts ERROR to that source's networkState, replacing the LOADING the load
 * already posted.
 */
package app.data.datasource

import app.model.LoadState
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SearchEventErrorHandler(
    private val dataSource: SearchEventDataSource
)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        Timber.d("An error happened: $exception")
        dataSource.networkState.postValue(LoadState.ERROR)
    }
}
