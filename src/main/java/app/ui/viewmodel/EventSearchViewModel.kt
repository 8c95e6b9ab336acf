/*
 * Loads event data once, when the view model is created, and exposes it through two LiveData
 * holders that observers first see in the loading state. A single repository call feeds both
 * holders, so they switch to success or to error together.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.EventRepository
import app.model.AppError
import app.model.ErrorType
import app.model.Resource
import jp.co.valvilio.rakukatsu.app.data.api.response.EventCategory
import kotlinx.coroutines.launch

class EventSearchViewModel(
    private val eventRepository: EventRepository
) : ViewModel() {
    val eventCategoriesState = MutableLiveData<Resource<List<EventCategory>>>(Resource.loading(null))
    val pandaMessageState = MutableLiveData<Resource<String>>(Resource.loading(null))

    init {
        viewModelScope.launch {
            try {
                val eventCallApiResult = eventRepository.fetchEvents()
                // A null result or a missing category list still counts as success, with an empty
                // list.
                eventCategoriesState.value = Resource.success(eventCallApiResult?.eventCategories.orEmpty())

                val pandaMessage = eventCallApiResult?.pandaMessage.orEmpty()
                pandaMessageState.value = Resource.success(pandaMessage)
            } catch (e: Exception) {
                // Any failure is reported as NO_NETWORK on both states.
                eventCategoriesState.value =
                    Resource.error(AppError(ErrorType.NO_NETWORK), null)
                pandaMessageState.value =
                    Resource.error(AppError(ErrorType.NO_NETWORK), null)
            }
        }
    }
}
