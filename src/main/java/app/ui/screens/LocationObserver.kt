/*
 * On each emitted value, casts it to LocationType, which throws for any other type, then refreshes
 * the fragment's view model.
 */
package app.ui.screens

import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType

/**
 * Refreshes the [CategoryEventsFragment] whenever a [LocationType] is observed.
 */
class LocationObserver<T>(val fragment: CategoryEventsFragment) : Observer<T> {

    override fun onChanged(it: T) {
        val locationType = it as LocationType
        CategoryEventsFragment.getViewModel(fragment)
            .refresh()
    }
}
