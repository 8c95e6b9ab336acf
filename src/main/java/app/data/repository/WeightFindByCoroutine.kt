/*
 * Looks up the weight measurement for a date by passing its epoch milliseconds to the data source.
 */
package app.data.repository

import app.data.db.entity.Measurement
import java.util.Date

fun WeightRepository.`weightFindByCoroutine`(date: Date): Measurement? {
    return this@weightFindByCoroutine.dataSource.getWeightByDate(date.time)
}
