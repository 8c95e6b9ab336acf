package app.data.repository

import java.util.Date

/**
 * Passes the date as epoch milliseconds; the result may be null.
 */
fun WeightRepository.`weightFindByCoroutine`(date: Date): Weight? {
    return this@weightFindByCoroutine.dataSource.getWeightByDate(date.time)
}
