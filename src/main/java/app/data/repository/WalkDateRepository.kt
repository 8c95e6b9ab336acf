package app.data.repository

import app.data.db.dao.DataStore
import app.data.db.dao.WalkDateDaoImpl
import app.data.db.entity.DateStamp
import app.model.DispatchersProvider
import java.util.Date

/**
 * The walkDates table: one row holding the day up to which walk data has been sent.
 */
class WalkDateRepository(
    val walkDateDataSource: DataStore,
    val dispatchersProvider: DispatchersProvider
) {

    fun walkDateFindCoroutine(): DateStamp? = walkDateDataSource.getWalkDate()

    /**
     * Moves the stored day to [date]. Throws ClassCastException unless walkDateDataSource is a
     * WalkDateDaoImpl, whose update statement this runs.
     */
    fun dateUpdate(date: Date) {
        val dao = walkDateDataSource as WalkDateDaoImpl
        dao.__db.assertNotSuspendingTransaction()
        val statement = dao.__preparedStmtOfUpdateStatement.acquire()
        statement.bindLong(1, date.time)
        dao.__db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.__db.setTransactionSuccessful()
        } finally {
            dao.__db.endTransaction()
            dao.__preparedStmtOfUpdateStatement.release(statement)
        }
    }
}
