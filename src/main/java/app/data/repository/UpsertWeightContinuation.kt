/*
 * Writes one Measurement through the DAO's insertion adapter inside a manual transaction, using
 * the date's epoch milliseconds as timestamp and storing a null isLocal as disabled.
 */
package app.data.repository

import app.data.db.dao.WeightDaoImpl
import app.data.db.entity.Measurement
import java.util.Date

fun WeightRepository.upsertWeightContinuation(date: Date,
                                              weight: Double,
                                              isLocal: Boolean?) {
    val measurement = Measurement(timestamp = date.time,
            rate = weight,
            enabled = isLocal ?: false)
    // Throws ClassCastException if dataSource is any other DataCache.
    val dao = dataSource as WeightDaoImpl
    // Insert runs inside a transaction on the DAO's database
    dao.__db.assertNotSuspendingTransaction()
    dao.__db.beginTransaction()
    try {
        dao.__insertionAdapterOfMeasurement.insert(measurement)
        dao.__db.setTransactionSuccessful()
    } finally {
        dao.__db.endTransaction()
    }
}
