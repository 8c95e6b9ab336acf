/*
 * Maps the location-disabled flag to the distance switch of one list fragment's adapter, chosen by
 * the constructor, and redraws all its rows on each change.
 */
package app.ui.screens

import androidx.lifecycle.Observer

/** Distances are shown only while the device location is in use. */
class GpsDisabledObserver private constructor(private val showDistance: (Boolean) -> Unit) : Observer<Boolean> {

    constructor(fragment: CategoryEventsFragment) : this({ show ->
        fragment.adapter?.let {
            it.showDistance = show
            it.notifyDataSetChanged()
        }
    })

    constructor(fragment: FacilityListFragment) : this({ show ->
        fragment.adapter?.let {
            it.showDistance = show
            it.notifyDataSetChanged()
        }
    })

    /**
     * A null value counts as enabled, so distances show until the flag is true.
     */
    override fun onChanged(disabled: Boolean?) = showDistance(disabled != true)
}
