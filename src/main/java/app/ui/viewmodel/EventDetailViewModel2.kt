/*
 * Holds the event detail as a Resource in LiveData, starting as loading with no data, and reloads
 * it in viewModelScope through loadEventDetailCoroutine, which is handed this view model. It also
 * exposes a one-shot action event and a lazily read group entry flag.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.enums.EntryStatus
import app.data.repository.EventRepository
import app.model.AnalyticsTracker
import app.model.Resource
import app.model.SingleLiveEvent
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.dto.EventDetailData
import kotlinx.coroutines.launch

/**
 * ViewModel for event detail screen
 */
class EventDetailViewModel2(
    var eventId: Int,
    val eventRepository: EventRepository,
    val loginManager: LoginManager,
    private val userPreference: UserPrefs,
    val analytics: AnalyticsTracker,
) : ViewModel() {

    val eventDetail = MutableLiveData<Resource<EventDetailData?>>(Resource.loading(null))
    val actionEvent = SingleLiveEvent<Unit>()

    /**
     * Read from preferences once, on first access; later changes to the stored status are not seen
     * by this instance.
     */
    val isEntered: Boolean by lazy {
        EntryStatus.fromValue(userPreference.groupEntryStatus) == EntryStatus.ENTERED
    }

    fun triggerAction() {
        actionEvent.call(Unit)
    }

    fun loadEventDetail() {
        // Keeps the previous data while loading so the screen can still show it.
        eventDetail.value = Resource.loading(eventDetail.value?.data)
        viewModelScope.launch {
            loadEventDetailCoroutine(this@EventDetailViewModel2)
        }
    }
}
