/*
 * Creates a new SearchEventDataSource on every create call, passing pageSize as its radius along
 * with the shared repository, scope and location LiveData. It posts each source to
 * dataSourceLiveData so observers can follow the current source's state. The same location object
 * goes to every source, so each load reads its latest value.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.data.repository.EventRepository
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import jp.co.valvilio.rakukatsu.app.data.dto.EventListData
import kotlinx.coroutines.CoroutineScope

class SearchEventDataSourceFactory(
    private val pageSize: Int,
    private val repository: EventRepository,
    private val scope: CoroutineScope,
    private val location: MutableLiveData<LocationType>

) : DataSource.Factory<Int, EventListData>() {
    val dataSourceLiveData = MutableLiveData<SearchEventDataSource>()

    override fun create(): DataSource<Int, EventListData> {
        val sourceDataSource = SearchEventDataSource(
            pageSize,
            repository,
            scope,
            location
        )
        // postValue works from whatever thread calls create, and delivery happens later on the
        // main thread.
        dataSourceLiveData.postValue(sourceDataSource)

        return sourceDataSource
    }
}
