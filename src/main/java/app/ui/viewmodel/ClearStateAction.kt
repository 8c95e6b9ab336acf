/*
 * Invalidates the search event data source currently held in the factory's live data, if any.
 */
package app.ui.viewmodel

import app.data.datasource.SearchEventDataSourceFactory

class ClearStateAction(private val store: SearchEventDataSourceFactory) : () -> Unit {
    override fun invoke() {
        store.dataSourceLiveData.value?.invalidate()
    }
}
