/*
 * Maps a facility list data source to the LiveData holding its load state, in the androidx
 * Function form that LiveData transformations accept.
 */
package app.ui.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.data.datasource.FacilityListDataSource
import app.model.LoadState

/**
 * Extracts the load state from a [FacilityListDataSource].
 */
val ValueExtractor = object : Function<FacilityListDataSource, LiveData<LoadState>> {
    override fun apply(input: FacilityListDataSource): LiveData<LoadState> {
        val source = input as FacilityListDataSource
        return source.loadState
    }
}
