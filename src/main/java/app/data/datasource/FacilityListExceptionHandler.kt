/*
 * Reports an uncaught failure in a facility page load by logging it at debug level and posting
 * ERROR to the owning FacilityListDataSource's loadState; initialLoadState is left as it was.
 */
package app.data.datasource

import app.model.LoadState
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FacilityListExceptionHandler(
        key: CoroutineContext.Key<*>,
        private val dataSource: FacilityListDataSource
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d("An error happened: $exception")
        dataSource.loadState.postValue(LoadState.ERROR)
    }
}
