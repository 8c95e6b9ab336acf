package app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.data.datasource.SearchEventDataSourceFactory
import app.data.repository.EventRepository
import app.data.repository.LocationSettings
import app.model.LoadState
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData

/**
 * The events of one category, a page at a time, nearest first once the device location is known.
 */
class LocationViewModel(
    categoryId: Int,
    eventRepository: EventRepository,
    private val gpsRepository: LocationSettings
) : ViewModel() {

    private var followLocation = true

    /**
     * The device location the list is sorted by; only real locations are passed on, and after
     * [stopLocationTracking] only the first one.
     */
    val location = MediatorLiveData<LocationType>().apply {
        addSource(gpsRepository.locationType) { type ->
            if (type != null && (followLocation || value == null)) value = type
        }
    }

    private val dataSourceFactory = SearchEventDataSourceFactory(categoryId, eventRepository, viewModelScope, location)

    val pagedList: LiveData<PagedList<EventListData>> = dataSourceFactory.toLiveData(pageSize = 10)

    val networkState: LiveData<LoadState>? =
        Transformations.switchMap(dataSourceFactory.dataSourceLiveData) { it.networkState }

    /** Loads the list again from its first page. */
    fun refresh() {
        dataSourceFactory.dataSourceLiveData.value?.invalidate()
    }

    /** Asks for a fresh location when the one held is stale. */
    fun resetLocation() {
        gpsRepository.askLocationIfStale()
    }

    /** The list keeps the location it was sorted by; later moves do not reload it. */
    fun stopLocationTracking() {
        followLocation = false
    }
}
