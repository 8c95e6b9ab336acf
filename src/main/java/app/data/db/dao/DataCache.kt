package app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.data.db.entity.Measurement

/**
 * The weight table (WeightDaoImpl); WeightRepository receives it alongside SeniorApi.
 */
@Dao
interface DataCache {

    @Query("select * from weight where date between :start and :end")
    fun getWeightsBetween(start: Long, end: Long): List<Measurement>

    @Query("select * from weight where date = :date")
    fun getWeightByDate(date: Long): Measurement?
}
