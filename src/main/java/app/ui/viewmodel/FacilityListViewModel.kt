/*
 * Exposes a paged facility list, five items per page, with its network state, built by a data
 * source factory that is given the repository's location type. applyLocationChange invokes the
 * listing's refresh action only once: when no location has been captured yet and a location value
 * exists. captureLocation stores the current value, so later applyLocationChange calls skip the
 * refresh. refreshLocation asks the location settings to renew a stale location.
 */
package app.ui.viewmodel

import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.toLiveData
import app.data.datasource.FacilityListDataSourceFactory
import app.data.repository.FacilityRepository
import app.data.repository.LocationSettings
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityListing

class FacilityListViewModel(
    private val facilityRepository: FacilityRepository,
    private val gpsRepository: LocationSettings
) : ViewModel() {
    private var selectedLocation: LocationType? = null

    val locationType = gpsRepository.locationType

    private val facilityListing = FacilityListDataSourceFactory(facilityRepository, viewModelScope, locationType).let {
        // Each switchMap follows the latest data source the factory emits, so these streams track
        // a new source after a refresh.
        FacilityListing(it.toLiveData(pageSize = 5), Transformations.switchMap(it.dataSource, ValueExtractor), Transformations.switchMap(it.dataSource, MetaMapper), ClearCacheAction(it), Transformations.switchMap(it.dataSource, InitialLoadMapper))
    }

    val pagedList = facilityListing.pagedList

    val networkState = facilityListing.networkState

    init { facilityListing.meta }

    fun applyLocationChange() {
        // selectedLocation acts as a one-time guard; once it is set, a changed location no longer
        // triggers a refresh here.
        if (selectedLocation == null && locationType.value != null) {
            selectedLocation = locationType.value
            facilityListing.refresh.invoke()
        }
    }

    fun captureLocation() {
        selectedLocation = locationType.value
    }

    fun refreshLocation() {
        gpsRepository.askLocationIfStale()
    }
}
