package app.data.db.dao

import androidx.room.Dao

/**
 * Declares no queries; StepRepository receives it through the container.
 */
@Dao
interface DataProvider
