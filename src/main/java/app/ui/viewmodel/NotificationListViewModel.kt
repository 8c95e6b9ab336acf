/*
 * Exposes a paged list of notifications, five per page, loaded by a data source factory that runs
 * in viewModelScope, together with network state and login state. The listing's LiveData follow
 * whichever data source the factory currently holds through switchMap, so they keep reporting
 * after a refresh replaces the source. URL taps are published as events, and refreshing the login
 * state also retries failed loads.
 */
package app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.core.LoginManager
import app.data.datasource.NotificationListDataSourceFactory
import app.data.repository.NotificationRepository
import app.data.repository.PagedListing
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationDataResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel for notification list.
 */
class NotificationListViewModel(
    private val notificationRepository: NotificationRepository,
    private val loginManager: LoginManager,
) : ViewModel() {

    /**
     * Must be initialized before the properties below read from it, since Kotlin runs property
     * initializers in declaration order.
     */
    private val notificationListing: PagedListing<NotificationDataResponse> =
        createListing(notificationRepository = notificationRepository, pageSize = 5)

    val pagedNotifications: LiveData<PagedList<NotificationDataResponse>> = notificationListing.pagedList
    val urlEvent = MutableLiveData<String>()
    val networkState: LiveData<LoadState> = notificationListing.networkState
    /**
     * Captured once here; refreshLoginState updates it.
     */
    val loggedInState: MutableLiveData<Boolean> = MutableLiveData(loginManager.isLoggedIn())

    private fun createListing(
        notificationRepository: NotificationRepository,
        pageSize: Int
    ): PagedListing<NotificationDataResponse> {
        val sourceFactory = NotificationListDataSourceFactory(
            notificationRepository.seniorApi,
            viewModelScope
        )

        val pagedList = sourceFactory.toLiveData(pageSize = pageSize)

        return PagedListing(
            pagedList = pagedList,
            meta = sourceFactory.dataSourceLiveData.switchMap { it.pagingMeta },
            networkState = sourceFactory.dataSourceLiveData.switchMap { it.networkState },
            initialLoad = sourceFactory.dataSourceLiveData.switchMap { it.initialLoadState },
            refresh = { sourceFactory.dataSourceLiveData.value?.invalidate() },
            retry = { sourceFactory.dataSourceLiveData.value?.retryAction?.invoke() }
        )
    }

    fun openUrl(url: String) {
        urlEvent.value = url
    }

    /**
     * Returns the Job so a caller can wait for or cancel the reset.
     */
    fun clearUnreadBadge(): Job {
        return viewModelScope.launch {
            notificationRepository.resetUnreadCount()
        }
    }

    fun refreshLoginState() {
        loggedInState.value = loginManager.isLoggedIn()
        // Retries through the current data source's retry action; if no source exists yet or no
        // retry is pending, this does nothing.
        retry()
    }

    fun retry() {
        notificationListing.retry()
    }
}
