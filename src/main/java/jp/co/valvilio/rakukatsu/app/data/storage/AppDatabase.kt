/*
 * Room database that exposes three DAOs, wipes their tables together and supplies the migration
 * from version 1 to 2. clearAllTables must run off the main thread and uses Room's own transaction
 * calls, while the companion supplies a no-op callback and the migration that builds the weight
 * table.
 */
package jp.co.valvilio.rakukatsu.app.data.storage

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.db.dao.DataCache
import app.data.db.dao.DataProvider
import app.data.db.dao.DataStore

abstract class AppDatabase : RoomDatabase() {

    abstract fun stepDao(): DataProvider

    abstract fun weightDao(): DataCache

    abstract fun walkDateDao(): DataStore

    /**
     * Empties the three tables in one transaction; room_master_table is kept.
     */
    override fun clearAllTables() {
        // Room throws here on the main thread, so callers must invoke this from a background
        // thread.
        assertNotMainThread()
        val database = openHelper.writableDatabase
        try {
            // All three deletes share one transaction, so if any of them throws, none is
            // committed.
            beginTransaction()
            database.execSQL("DELETE FROM `steps`")
            database.execSQL("DELETE FROM `walkDates`")
            database.execSQL("DELETE FROM `weight`")
            setTransactionSuccessful()
        } finally {
            // This runs even after an exception, and without setTransactionSuccessful the deletes
            // are rolled back.
            endTransaction()
        }
    }

    companion object {

        /**
         * Added to every build of the database; it leaves creating and opening to Room.
         */
        val callback = object : RoomDatabase.Callback() {}

        fun createMigration(): Migration = CreateWeightTableMigration()

        /**
         * Runs only when an existing version 1 database is opened as version 2.
         */
        private class CreateWeightTableMigration : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS makes a rerun harmless, and the date primary key allows one row
                // per date value.
                val sql = "CREATE TABLE IF NOT EXISTS `weight` (" +
                        "`date` INTEGER NOT NULL, " +
                        "`weight` REAL NOT NULL, " +
                        "`uploadFlg` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`date`))"
                database.execSQL(sql)
            }
        }
    }
}
