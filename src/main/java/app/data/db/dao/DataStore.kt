package app.data.db.dao

import androidx.room.Dao

/**
 * Declares no queries; WalkDateRepository receives it through the container.
 */
@Dao
interface DataStore
