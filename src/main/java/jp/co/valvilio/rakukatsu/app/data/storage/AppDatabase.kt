package jp.co.valvilio.rakukatsu.app.data.storage

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.db.dao.DataCache
import app.data.db.dao.DataProvider
import app.data.db.dao.DataStore

abstract class AppDatabase : RoomDatabase() {

    abstract fun getStepDao(): DataCache

    abstract fun getWeightDao(): DataProvider

    abstract fun getUploadDao(): DataStore

    companion object {

        fun createMigration(): Migration = CreateWeightTableMigration()

        /**
         * Moves schema version 1 to 2 by adding the weight table; date is the primary key, so one
         * row per date.
         */
        private class CreateWeightTableMigration : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS keeps the migration from failing when the table is already there.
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
