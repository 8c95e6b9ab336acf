package app.ui.viewmodel

import app.data.datasource.FacilityListDataSourceFactory

/**
 * Invalidates the factory's current data source, if there is one.
 */
class ClearCacheAction(private val cacheProvider: FacilityListDataSourceFactory) : () -> Unit {
    override fun invoke() {
        // Invalidating makes the paged list obtain a fresh source from the factory.
        cacheProvider.dataSource.value?.invalidate()
    }
}
