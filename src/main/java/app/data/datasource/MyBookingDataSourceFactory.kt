/*
 * Creates a MyBookingDataSource for the paging library on each request, passing the category held
 * at that moment. It posts the new instance to dataSource so observers can follow the current
 * source's loadState and pagingMeta.
 */
package app.data.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.data.repository.MyBookingRepository
import app.ui.booking.BookingCategory
import jp.co.valvilio.rakukatsu.app.data.dto.BookingEventData
import kotlinx.coroutines.CoroutineScope

class MyBookingDataSourceFactory(
        private val repository: MyBookingRepository,
        private var category: BookingCategory,
        private val scope: CoroutineScope
) : DataSource.Factory<Int, BookingEventData>() {
    val dataSource = MutableLiveData<MyBookingDataSource>()
    override fun create(): DataSource<Int, BookingEventData> {
        return MyBookingDataSource(
            repository,
            category,
            scope
        ).also { dataSource.postValue(it) }
    }
}
