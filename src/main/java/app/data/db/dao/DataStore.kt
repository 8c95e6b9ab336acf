package app.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import app.data.db.entity.DateStamp

/**
 * The walkDates table (WalkDateDaoImpl); WalkDateRepository receives it through the container.
 */
@Dao
interface DataStore {

    @Query("select * from walkDates")
    fun getWalkDate(): DateStamp?
}
