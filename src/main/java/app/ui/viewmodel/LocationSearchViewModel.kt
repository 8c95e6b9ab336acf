/*
 * Pages the events of one category, five per page, for a selected location that starts as the
 * device location from the location settings. The selection is held both as a property and as a
 * LiveData handed to the data source factory. refresh reloads the list by invalidating the current
 * source.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.toLiveData
import app.data.datasource.SearchEventDataSourceFactory
import app.data.repository.EventRepository
import app.data.repository.LocationSettings
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import jp.co.valvilio.rakukatsu.app.data.dto.SearchEventListing

class LocationSearchViewModel(
    private val categoryId: Int,
    private val searchRepository: EventRepository,
    private val gpsRepository: LocationSettings
) : ViewModel() {

	val locationLiveData = gpsRepository.locationType

	private val selectedLocationLiveData = MutableLiveData<LocationType?>()

	var selectedLocation: LocationType? = null
		/**
		 * Each set also pushes the value to the LiveData the data source factory was given.
		 */
		private set(value) {
			field = value
			selectedLocationLiveData.value = value
		}

	private val searchEventListing: SearchEventListing<EventListData>

	init {
		val dataSourceFactory = SearchEventDataSourceFactory(
			categoryId, searchRepository, viewModelScope, @Suppress("UNCHECKED_CAST") (selectedLocationLiveData as MutableLiveData<LocationType>)
		)
		searchEventListing = SearchEventListing(
			dataSourceFactory.toLiveData(pageSize = 5),
			Transformations.switchMap(dataSourceFactory.dataSourceLiveData) { it.networkState },
			// Invalidating the current source reloads the list
			{ dataSourceFactory.dataSourceLiveData.value?.invalidate() },
			Transformations.switchMap(dataSourceFactory.dataSourceLiveData) { it.pagingMeta }
		)
	}

	val pagedList = searchEventListing.pagedList
	val networkState = searchEventListing.networkState
	val meta = searchEventListing.meta

	fun initLocation() {
		// Acts only when nothing is selected yet and the device location is known; it then reloads
		// the list.
		if (selectedLocation == null && gpsRepository.locationType.value != null) {
			selectedLocation = gpsRepository.locationType.value
			searchEventListing.refresh()
		}
	}

	fun resetLocation() {
		// Unlike initLocation it does not reload the list, and it sets null if no device location
		// is known yet.
		selectedLocation = gpsRepository.locationType.value
	}

	fun stopLocationTracking() {
		gpsRepository.askLocationIfStale()
	}
}
