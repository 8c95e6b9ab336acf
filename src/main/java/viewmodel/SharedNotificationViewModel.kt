package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.MutableLiveEvent

/**
 * State the notice screens share inside their navigation graph: whether normal and deal notices
 * are received, the categories of each, and the unread pins of the two tabs.
 */
class SharedNotificationViewModel : ViewModel() {

    val dealSettings = MutableLiveData<Boolean>()
    val notificationSettings = MutableLiveData<Boolean>()
    val settingsErrorEvent = MutableLiveEvent<Throwable>()
    val dealSettingsUpdated = MutableLiveData<Boolean>()
    val notificationSettingsUpdated = MutableLiveData<Boolean>()
    val dealPinVisible = MutableLiveData(false)
    val normalPinVisible = MutableLiveData(false)

    private val dealCategories = MutableLiveData<List<String>>(emptyList())
    private val notificationCategories = MutableLiveData<List<String>>(emptyList())

    fun dealCategories(): LiveData<List<String>> = dealCategories

    fun notificationCategories(): LiveData<List<String>> = notificationCategories

    /** Both kinds of notice are received; there is no setting that turns one off. */
    fun loadDealSettings() {
        dealSettings.value = true
    }

    fun loadNotificationSettings() {
        notificationSettings.value = true
    }

    /** A tab shows its pin while it has unread notices. */
    fun updateUnreadCounts(normal: Int?, deal: Int?) {
        normal?.let { normalPinVisible.value = it > 0 }
        deal?.let { dealPinVisible.value = it > 0 }
    }
}
