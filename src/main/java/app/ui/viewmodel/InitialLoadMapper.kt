/*
 * Selects a data source's initial-load state so switchMap can follow whichever source is current.
 */
package app.ui.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.data.datasource.FacilityListDataSource
import app.model.LoadState

object InitialLoadMapper : Function<FacilityListDataSource, LiveData<LoadState>> {
    override fun apply(input: FacilityListDataSource): LiveData<LoadState> = input.initialLoadState
}
