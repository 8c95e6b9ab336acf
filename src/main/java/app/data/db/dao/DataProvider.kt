/*
 * Room DAO for step counts by day that inserts and updates DatedCount rows, adds to the newest
 * day's count, and reads days with positive totals.
 */
package app.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.data.db.entity.DatedCount

/**
 * The steps table (StepDaoImpl); StepRepository receives it through the container.
 */
@Dao
interface DataProvider {

    @Insert
    fun insertSteps(vararg counts: DatedCount)

    @Update
    fun updateSteps(vararg counts: DatedCount)

    /**
     * Only the row with the greatest date changes, so an empty table updates nothing.
     */
    @Query("UPDATE steps SET step = step + :c WHERE date = (SELECT MAX(date) FROM steps)")
    fun addToLatestStep(c: Int)

    /**
     * The range is half-open: start is included and end is excluded.
     */
    @Query("Select * FROM steps where step > 0 AND :start <= date AND date < :end")
    fun getStepsBetween(start: Long, end: Long): List<DatedCount>

    @Query("Select * FROM steps where step > 0 AND date > 0 ORDER BY date LIMIT 1")
    fun getEarliestStep(): DatedCount?

    @Query("SELECT * FROM steps WHERE date = :targetDay")
    fun getStepByDate(targetDay: Long): DatedCount?
}
