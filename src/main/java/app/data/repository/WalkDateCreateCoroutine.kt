/*
 * Inserts one DateStamp for the given date into the walk-date database on the IO dispatcher,
 * inside a single transaction.
 */
package app.data.repository

import app.data.db.dao.WalkDateDaoImpl
import app.data.db.entity.DateStamp
import kotlinx.coroutines.withContext
import java.util.Date

suspend fun WalkDateRepository.walkDateCreateCoroutine(stampDate: Date) {
    withContext(dispatchersProvider.io) {
        // Inserts through the DAO's adapter; throws ClassCastException unless
        // walkDateDataSource is a WalkDateDaoImpl.
        val dao = walkDateDataSource as WalkDateDaoImpl
        dao.__db.assertNotSuspendingTransaction()
        // The transaction is committed only if the insert returns normally. Without
        // setTransactionSuccessful, endTransaction in the finally block rolls the transaction
        // back, and in both cases it closes the transaction.
        dao.__db.beginTransaction()
        try {
            dao.__insertionAdapterOfDateStamp.insert(DateStamp(stampDate))
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
        }
    }
}
