package app.data.repository

import app.data.db.dao.WeightDaoImpl
import app.data.db.entity.Measurement
import java.util.Date

fun WeightRepository.upsertWeightContinuation(date: Date,
                                              weight: Double,
                                              isLocal: Boolean?) {
    // Date is stored as epoch milliseconds, and a null isLocal is stored as false.
    val measurement = Measurement(date = date.time,
            weight = weight,
            isLocal = isLocal ?: false)
    // Throws ClassCastException unless dataSource is a WeightDaoImpl.
    val dao = dataSource as WeightDaoImpl
    // Insert runs inside a transaction on the DAO's database
    dao.database.b()
    dao.database.c()
    try {
        dao.insertionAdapter.a(measurement)
        dao.database.k()
    } finally {
        dao.database.e()
    }
}
