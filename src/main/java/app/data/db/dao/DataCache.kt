package app.data.db.dao

import androidx.room.Dao

/**
 * Declares no queries; WeightRepository receives it alongside SeniorApi.
 */
@Dao
interface DataCache
