package af

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The queue of events not yet sent, oldest first. It holds at most 5000. The table is the one the
 * older analytics SDK (analytics.internal.DatabaseEventStore) keeps in a database of the same name.
 */
class SleepDetailObserver3(context: Context, databaseName: String) :
    SQLiteOpenHelper(context, databaseName, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onOpen(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS rakuten_analytics (_id INTEGER PRIMARY KEY, parameters VARCHAR)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    @Synchronized
    fun insert(eventJson: String) {
        val db = writableDatabase
        if (android.database.DatabaseUtils.queryNumEntries(db, "rakuten_analytics") >= 5000) {
            return
        }
        db.insert("rakuten_analytics", null, ContentValues().apply { put("parameters", eventJson) })
    }

    /**
     * Up to max events as (id, JSON) pairs, oldest first.
     */
    @Synchronized
    fun load(max: Int): List<Pair<Long, String>> {
        val events = ArrayList<Pair<Long, String>>()
        writableDatabase.query("rakuten_analytics", arrayOf("_id", "parameters"), null, null, null, null, "_id", max.toString()).use { cursor ->
            while (cursor.moveToNext()) {
                events.add(cursor.getLong(0) to cursor.getString(1))
            }
        }
        return events
    }

    @Synchronized
    fun delete(ids: List<Long>) {
        val db = writableDatabase
        for (id in ids) {
            db.delete("rakuten_analytics", "_id = ?", arrayOf(id.toString()))
        }
    }
}
