package app.ui.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.data.datasource.FacilityListDataSource

/**
 * Used with switchMap so meta follows whichever source is current.
 */
object MetaMapper : Function<FacilityListDataSource, LiveData<Unit>> {
    override fun apply(input: FacilityListDataSource) = input.getMeta()
}
