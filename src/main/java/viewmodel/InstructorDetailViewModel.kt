/*
 * Loads one facility's detail by facilityId and spreads it over LiveData: the facility itself, its
 * upcoming schedules, and one-off events for loading, errors and an empty schedule. Creation fires
 * reloadEvent once, and data arrives only after load is called.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.data.repository.FacilityRepository
import event.MutableLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import jp.co.valvilio.rakukatsu.app.data.dto.UpcomingSchedule
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The facility an instructor teaches at, with its upcoming schedules.
 */
class InstructorDetailViewModel(
    var facilityId: Int,
    private val facilityRepository: FacilityRepository
) : androidx.lifecycle.ViewModel() {

    val loadingEvent = MutableLiveEvent<Boolean>()
    val errorEvent = MutableLiveEvent<Unit>()
    val reloadEvent = MutableLiveEvent<Unit>()
    val noScheduleEvent = MutableLiveEvent<Unit>()
    val facility = MutableLiveData<FacilityData>()
    val schedules = MutableLiveData<List<UpcomingSchedule>>()
    val message = MutableLiveData<String>()

    init {
        reloadEvent.call(Unit)
    }

    fun load() {
        loadingEvent.call(true)
        viewModelScope.launch {
            try {
                val data = facilityRepository.fetchFacilityDetail(facilityId)
                facility.value = data
                // A missing list counts as empty, so schedules gets an empty list and
                // noScheduleEvent fires.
                val upcoming = data.upcoming_schedules.orEmpty()
                schedules.value = upcoming
                if (upcoming.isEmpty()) {
                    noScheduleEvent.call(Unit)
                }
            } catch (e: Exception) {
                Timber.e(e)
                errorEvent.call(Unit)
            } finally {
                // Runs on success and failure alike, so each true sent on loadingEvent is followed
                // by a false.
                loadingEvent.call(false)
            }
        }
    }
}
