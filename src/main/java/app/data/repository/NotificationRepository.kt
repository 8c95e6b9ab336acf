package app.data.repository

import androidx.lifecycle.MutableLiveData
import app.model.DispatchersProvider
import app.model.SecureStorage
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import kotlinx.coroutines.withContext

/**
 * The user's notices: the unread count shown on badges; the list pages through seniorApi.
 */
class NotificationRepository(
    val seniorApi: SeniorApi,
    private val accessTokenManager: SecureStorage,
    val dispatchersProvider: DispatchersProvider
) {

    val unreadCount = MutableLiveData<Int>()

    /**
     * Asks only with a stored session: the unread count is per user.
     */
    suspend fun fetchUnreadCount() {
        withContext(dispatchersProvider.io) {
            if (!accessTokenManager.isSecretEmpty()) {
                unreadCount.postValue(seniorApi.fetchNumberUnreadNotifications().await().unread)
            }
        }
    }

    /**
     * The notices are marked read on the server when listed; this clears the badge.
     */
    suspend fun resetUnreadCount() {
        unreadCount.postValue(0)
    }

    suspend fun fetchImportantNotifications() = withContext(dispatchersProvider.io) {
        seniorApi.fetchImportantNotifications().await()
    }

    /** One page of the notices of [noticeType] ("normal" or "deal"). */
    suspend fun fetchNotificationList(noticeType: String, page: Int) = withContext(dispatchersProvider.io) {
        seniorApi.fetchNotificationList(noticeType, page).await()
    }

    suspend fun fetchNotificationDetail(id: Int, noticeType: String) = withContext(dispatchersProvider.io) {
        seniorApi.fetchNotificationDetail(id, noticeType).await()
    }
}
