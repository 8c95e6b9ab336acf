/*
 * Builds a new NotificationListDataSource on every create call, all sharing one api and scope. It
 * posts each new source to dataSourceLiveData, so observers can reach that source's networkState,
 * pagingMeta and retryAction.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import jp.co.valvilio.rakukatsu.app.data.api.SeniorApi
import jp.co.valvilio.rakukatsu.app.data.api.response.NotificationDataResponse
import kotlinx.coroutines.CoroutineScope

class NotificationListDataSourceFactory(
    private val api: SeniorApi,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, NotificationDataResponse>() {

    val dataSourceLiveData = MutableLiveData<NotificationListDataSource>()

    override fun create(): DataSource<Int, NotificationDataResponse> {
        val sourceDataSource = NotificationListDataSource(
            api,
            scope
        )
        // postValue delivers later on the main thread, so observers may see the source after
        // create has already returned it.
        dataSourceLiveData.postValue(sourceDataSource)
        return sourceDataSource
    }
}
