package yg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base of the screens' view models: runs a request in viewModelScope, showing [requestLoading]
 * while it runs when asked to, and reports a failure through [requestError].
 */
open class BaseViewModel : ViewModel() {

    /** True while a request launched with showLoading runs. */
    val requestLoading = MutableLiveData(false)

    /** The failure of the last request that threw. */
    val requestError = MutableLiveData<Throwable?>()

    /**
     * Launches [block]; [onComplete] runs after it, whether it succeeded or failed.
     */
    fun launchRequest(
        showLoading: Boolean = true,
        onComplete: (() -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch {
        if (showLoading) requestLoading.value = true
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            onRequestError(e)
        } finally {
            if (showLoading) requestLoading.value = false
            onComplete?.invoke()
        }
    }

    /** A request with a skeleton (loading) display while it runs. */
    fun launchTask(skeleton: Boolean = false, action: suspend CoroutineScope.() -> Unit): Job =
        launchRequest(skeleton, null, action)

    fun launch(showLoading: Boolean, block: suspend CoroutineScope.() -> Unit): Job =
        launchRequest(showLoading, null, block)

    open fun onRequestError(e: Exception) {
        requestError.value = e
    }
}
