package app.data.repository

import app.data.db.entity.DateStamp
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Stores one DateStamp for the given date on the io dispatcher.
 */
suspend fun WalkDateRepository.create(stampDate: Date) {
    withContext(dispatchersProvider.io) {
        walkDateDataSource.insertAll(DateStamp(stampDate))
    }
}
