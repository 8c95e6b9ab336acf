/*
 * Builds paged BelveTix list sources for one fixed category and time type. Each create call makes
 * a fresh source and publishes it, so observers can reach the current source's state and retry
 * after a replacement.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixResponse
import app.data.enums.BelveTixStatus
import app.data.enums.BelveTixType
import kotlinx.coroutines.CoroutineScope

class BelveTixDataSourceFactory(
    private val api: SeniorApi,
    private val scope: CoroutineScope,
    private val category: BelveTixType,
    private val timeType: BelveTixStatus
) : DataSource.Factory<Int, BelveTixResponse>() {

    val sourceLiveData = MutableLiveData<BelveTixListDataSource>()

    override fun create(): DataSource<Int, BelveTixResponse> {
        val source = BelveTixListDataSource(api, scope, category, timeType)
        // This uses postValue because the paging library may call create off the main thread.
        sourceLiveData.postValue(source)
        return source
    }
}
