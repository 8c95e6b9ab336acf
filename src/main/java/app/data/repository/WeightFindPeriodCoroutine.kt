/*
 * Fetches weight measurements between two dates, each converted to epoch milliseconds for the data
 * source.
 */
package app.data.repository

import app.data.db.entity.Measurement
import java.util.Date

fun WeightRepository.`weightFindPeriodCoroutine`(startDate: Date, endDate: Date): List<Measurement> {
    return this@weightFindPeriodCoroutine.dataSource.getWeightsBetween(startDate.time, endDate.time)
}
