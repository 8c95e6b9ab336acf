/*
 * Builds a new FacilityListDataSource each time the paging library asks for one, giving it the
 * shared repository, scope and location LiveData. It posts the new source to dataSource so
 * observers can reach the current instance's state or invalidate it.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.data.repository.FacilityRepository
import jp.co.valvilio.rakukatsu.app.data.api.response.LocationType
import jp.co.valvilio.rakukatsu.app.data.dto.FacilityData
import kotlinx.coroutines.CoroutineScope

class FacilityListDataSourceFactory(
        private val repository: FacilityRepository,
        private val scope: CoroutineScope,
        private val location: MutableLiveData<LocationType?>
) : DataSource.Factory<Int, FacilityData>() {
    val dataSource = MutableLiveData<FacilityListDataSource>()
    override fun create(): DataSource<Int, FacilityData> {
        return FacilityListDataSource(repository, scope, location).also { dataSource.postValue(it) }
    }
}
