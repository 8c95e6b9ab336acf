/*
 * Persists event JSON strings as rows of one SQLite table with an integer _id key and a parameters
 * text column, serving as a Store<String>. The constructor creates the table itself when the
 * database file is missing, then opens a single writable connection kept for the object's
 * lifetime. insert appends rows up to a 5000-row cap, load returns up to a given number of rows in
 * query order, and remove deletes the rows with the lowest _ids.
 */
package analytics.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public final class DatabaseEventStore extends SQLiteOpenHelper implements Store<String> {

    public final static String createTableSql = String.format(
            "CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY, parameters VARCHAR);",
            "rakuten_analytics");

    /**
     * Static, so it is shared by every instance; it serializes insert and remove, while load and
     * count query without holding it.
     */
    public final static Object lock = new Object();

    public final Logger logger = new Logger();

    public final String databaseName;

    public final SQLiteDatabase database;

    public DatabaseEventStore(Context context, String databaseName) {
        // Version 1 with empty onCreate and onUpgrade: the schema is created directly in this
        // constructor rather than by the helper callbacks.
        super(context, databaseName, null, 1);
        this.databaseName = databaseName;
        // The table is created only when the database file does not exist yet; an existing file is
        // opened as is.
        if (context.getDatabasePath(this.databaseName).exists()) {
            logger.log(Log.DEBUG, null, "Database already exists, will not create new one");
        } else {
            logger.log(Log.DEBUG, null, "Creating new database");
            SQLiteDatabase db =
                    context.openOrCreateDatabase(this.databaseName, Context.MODE_PRIVATE, null);
            db.execSQL(createTableSql);
            db.close();
        }

        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLException e) {
            logger.error(e, "Failed to open database connection");
            db = getWritableDatabase();
        }
        logger.log(Log.DEBUG, null, "Database connection is now open");
        database = db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void add(String item) {
        insert(item);
    }

    public void insert(String eventJson) {
        // Cap check: once 5000 rows are stored, each further event is dropped without writing, for
        // example the 5001st insert returns immediately.
        if (this.count() >= 5000) return;
        synchronized (lock) {
            ContentValues values = new ContentValues();
            values.put("parameters", eventJson);
            database.insert("rakuten_analytics", null, values);
        }
    }

    @Override
    public Collection<String> load(int maxEvents) {
        Collection<String> events = new ArrayList<String>();
        Cursor cursor = database.query(
                "rakuten_analytics",
                null,
                null,
                null,
                null,
                null,
                null
        );
        logger.log(Log.DEBUG, null, "Loaded %d records from db", cursor.getCount());
        int eventJsonIndex = cursor.getColumnIndex("parameters");
        while (cursor.moveToNext()) {
            String eventJson = cursor.getString(eventJsonIndex);
            events.add(eventJson);
            // getPosition is zero-based, so the loop stops after position maxEvents-1; with
            // maxEvents 3 it collects rows 0, 1 and 2.
            if (cursor.getPosition() >= maxEvents - 1) break;
        }
        cursor.close();
        return events;
    }

    @Override
    public void remove(int count) {
        synchronized (lock) {
            // The subquery selects the count smallest _id values and the outer DELETE removes
            // those rows; with ids 5, 6 and 9 and count 2, rows 5 and 6 are deleted.
            database.execSQL("DELETE FROM rakuten_analytics WHERE _id IN "
                    + "(SELECT _id FROM rakuten_analytics ORDER BY _id LIMIT ?)", new Object[]{count});
        }
    }

    /**
     * Counts rows by running a full-table query and reading the cursor's row count.
     */
    public int count() {
        Cursor cursor = database.query(
                "rakuten_analytics",
                null,
                null,
                null,
                null,
                null,
                null
        );
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
