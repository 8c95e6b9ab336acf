package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.NotificationRepository
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.api.response.ImportantNotificationItemResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationListResponse
import kotlinx.coroutines.launch

/**
 * The notice screen: the important notices above two tabs, the normal notices and the deal
 * notices, each tab with its unread count. A logged-out user is asked to log in instead.
 */
class NotificationListViewModel(
    private val repository: NotificationRepository,
    private val loginManager: LoginManager
) : ViewModel() {

    /** Features the server side may turn on; the notice categories are off. */
    class FeatureFlags {
        fun isCategoryEnabled(): Boolean = false
    }

    val featureFlags = FeatureFlags()

    val loginRequired = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val loadErrorEvent = MutableLiveEvent<Throwable>()
    val importantNotifications = MutableLiveEvent<List<ImportantNotificationItemResponse>>()
    val normalNotifications = MutableLiveEvent<NotificationListResponse>()
    val dealNotifications = MutableLiveEvent<NotificationListResponse>()
    val normalUnreadCount = MutableLiveData<Int>()
    val dealUnreadCount = MutableLiveData<Int>()

    /** The tab shown: [TAB_NORMAL] or [TAB_DEAL]. */
    val selectedTab = MutableLiveData(TAB_NORMAL)

    fun selectTab(tab: String) {
        selectedTab.value = tab
    }

    /** Loads the first page of every list; logged out, it only asks for a login. */
    fun loadNotifications() {
        if (!loginManager.isLoggedIn()) {
            loginRequired.value = true
            return
        }
        loginRequired.value = false
        viewModelScope.launch {
            isLoading.value = true
            try {
                importantNotifications.call(repository.fetchImportantNotifications().data)
                val normal = repository.fetchNotificationList(TAB_NORMAL, 1)
                val deal = repository.fetchNotificationList(TAB_DEAL, 1)
                normalNotifications.call(normal)
                dealNotifications.call(deal)
                normalUnreadCount.value = normal.normal_notices_count ?: 0
                dealUnreadCount.value = normal.deal_notices_count ?: 0
                repository.fetchUnreadCount()
            } catch (e: Exception) {
                loadErrorEvent.call(e)
            }
            isLoading.value = false
        }
    }

    companion object {
        const val TAB_NORMAL = "normal"
        const val TAB_DEAL = "deal"
    }
}
