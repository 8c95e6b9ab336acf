package app.ui.screens

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType

/** A new device location re-sorts the facility list by distance. */
class LocationTypeObserver(private val fragment: FacilityListFragment) : Observer<LocationType?> {
    override fun onChanged(locationType: LocationType?) {
        fragment.facilityViewModel.applyLocationChange()
    }
}
