/*
 * Implements the app's Room database over three tables, `steps`, `walkDates` and `weight`, each
 * keyed by an integer `date`. createOpenHelper wraps a SchemaDelegate in a RoomOpenHelper and
 * builds the framework open helper from it. The open helper then calls the delegate to create or
 * drop tables, check the schema after a migration, and on open store the database, set up the
 * invalidation tracker and notify registered callbacks. The three DAO accessors each build their
 * DAO on first use and return that same instance afterwards.
 */
package jp.co.valvilio.rakukatsu.app.data.storage;

import android.content.Context;

import app.data.db.dao.DataCache;
import app.data.db.dao.DataProvider;
import app.data.db.dao.DataStore;
import app.data.db.dao.StepDaoImpl;
import app.data.db.dao.WalkDateDaoImpl;
import app.data.db.dao.WeightDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is filled once by its accessor; volatile lets the unlocked
     * read in the accessor see an instance that another thread wrote inside the lock.
     */
    public volatile DataProvider stepDao;
    public volatile DataCache weightDao;
    public volatile DataStore walkDateDao;

    /**
     * Carries the schema version given by createOpenHelper (2) and is driven by RoomOpenHelper
     * through the creation, open and migration callbacks below.
     */
    public class SchemaDelegate extends RoomOpenHelper.Delegate {
        public SchemaDelegate(int version) {
            super(version);
        }

        @Override
        public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Callbacks are forwarded only when a callback list exists; a null list means nothing
            // is notified.
            if (AppDatabase_Impl.getCallbacks(AppDatabase_Impl.this) != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
            // The database is stored on the instance before the invalidation tracker is
            // initialised on it, and callbacks run last, so they see a database that is already
            // fully set up.
            AppDatabase_Impl.setDatabase(AppDatabase_Impl.this, supportSQLiteDatabase);
            AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
            List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    AppDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Removes FTS sync triggers before a migration runs.
            DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
            // IF EXISTS lets this succeed on a database where some tables were never created;
            // room_master_table is not dropped here.
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `steps`");
            SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
            frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `walkDates`");
            frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `weight`");
        }

        // Compares the expected schema of each table with the one found in the database
        @Override
        public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
            // A column is given as name, SQL type, not-null flag and primary-key position, where 1
            // is the first key column and 0 means not part of the key. The expected tables have no
            // foreign keys or indices (the empty sets), and any difference from what
            // TableInfo.read finds throws IllegalStateException with both descriptions, so the
            // database does not open.
            HashMap hashMap = new HashMap(2);
            hashMap.put("date", new TableInfo.Column("date", "INTEGER", true, 1));
            hashMap.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            TableInfo tableInfo = new TableInfo("steps", hashMap, hashSet, hashSet2);
            TableInfo found = TableInfo.read(supportSQLiteDatabase, "steps");
            if (!tableInfo.equals(found)) {
                throw new IllegalStateException("Migration didn't properly handle steps(jp.co.valvilio.rakukatsu.app.data.storage.entity.StepEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
            }
            HashMap hashMap2 = new HashMap(1);
            hashMap2.put("date", new TableInfo.Column("date", "INTEGER", true, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(0);
            TableInfo tableInfo2 = new TableInfo("walkDates", hashMap2, hashSet3, hashSet4);
            TableInfo found2 = TableInfo.read(supportSQLiteDatabase, "walkDates");
            if (!tableInfo2.equals(found2)) {
                throw new IllegalStateException("Migration didn't properly handle walkDates(jp.co.valvilio.rakukatsu.app.data.storage.entity.WalkDateEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
            }
            HashMap hashMap3 = new HashMap(3);
            hashMap3.put("date", new TableInfo.Column("date", "INTEGER", true, 1));
            hashMap3.put("weight", new TableInfo.Column("weight", "REAL", true, 0));
            hashMap3.put("uploadFlg", new TableInfo.Column("uploadFlg", "INTEGER", true, 0));
            HashSet hashSet5 = new HashSet(0);
            HashSet hashSet6 = new HashSet(0);
            TableInfo tableInfo3 = new TableInfo("weight", hashMap3, hashSet5, hashSet6);
            TableInfo found3 = TableInfo.read(supportSQLiteDatabase, "weight");
            if (!tableInfo3.equals(found3)) {
                throw new IllegalStateException("Migration didn't properly handle weight(jp.co.valvilio.rakukatsu.app.data.storage.entity.WeightEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
            }
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
            SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
            // Each table uses `date` as its primary key, so there is at most one row per date; IF
            // NOT EXISTS keeps this harmless on a database that already has the tables.
            frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `steps` (`date` INTEGER NOT NULL, `step` INTEGER NOT NULL, PRIMARY KEY(`date`))");
            SupportSQLiteDatabase frameworkSQLiteDatabase2 = supportSQLiteDatabase;
            frameworkSQLiteDatabase2.execSQL("CREATE TABLE IF NOT EXISTS `walkDates` (`date` INTEGER NOT NULL, PRIMARY KEY(`date`))");
            frameworkSQLiteDatabase2.execSQL("CREATE TABLE IF NOT EXISTS `weight` (`date` INTEGER NOT NULL, `weight` REAL NOT NULL, `uploadFlg` INTEGER NOT NULL, PRIMARY KEY(`date`))");
            // room_master_table keeps one row under a fixed id, and INSERT OR REPLACE overwrites
            // it. The stored hash is the identity hash that createOpenHelper passes to
            // RoomOpenHelper for comparison on open.
            frameworkSQLiteDatabase2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            frameworkSQLiteDatabase2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7b98586f3e5f2f0a999669829d0f7783')");
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        }
    }

    /**
     * Static helpers give the inner delegate access to the inherited callback list and database
     * field; setDatabase returns the same database it was given.
     */
    public static List getCallbacks(AppDatabase_Impl appDatabase_Impl) {
        return appDatabase_Impl.mCallbacks;
    }

    public static SupportSQLiteDatabase setDatabase(AppDatabase_Impl appDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        appDatabase_Impl.mDatabase = supportSQLiteDatabase;
        return supportSQLiteDatabase;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no view-to-table mappings; changes are
        // tracked on the three tables only.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "steps", "walkDates", "weight");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 2, and the two hash strings are the identity
        // and legacy hashes that RoomOpenHelper compares against the one stored in
        // room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new SchemaDelegate(2), "7b98586f3e5f2f0a999669829d0f7783", "d05225f6bbe602ccdc005a7747fd0deb");
        Context context = databaseConfiguration.context;
        String str = databaseConfiguration.name;
        // A null context is rejected with IllegalArgumentException. The configured factory must be
        // a FrameworkSQLiteOpenHelperFactory for the cast to succeed.
        if (context != null) {
            return ((FrameworkSQLiteOpenHelperFactory) databaseConfiguration.sqliteOpenHelperFactory).create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(roomOpenHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public DataProvider stepDao() {
        DataProvider dataProvider;
        if (this.stepDao != null) {
            return this.stepDao;
        }
        synchronized (this) {
            if (this.stepDao == null) {
                this.stepDao = new StepDaoImpl(this);
            }
            dataProvider = this.stepDao;
        }
        return dataProvider;
    }

    @Override
    public DataStore walkDateDao() {
        DataStore dataStore;
        if (this.walkDateDao != null) {
            return this.walkDateDao;
        }
        synchronized (this) {
            if (this.walkDateDao == null) {
                this.walkDateDao = new WalkDateDaoImpl(this);
            }
            dataStore = this.walkDateDao;
        }
        return dataStore;
    }

    @Override
    public DataCache weightDao() {
        DataCache dataCache;
        if (this.weightDao != null) {
            return this.weightDao;
        }
        synchronized (this) {
            if (this.weightDao == null) {
                this.weightDao = new WeightDaoImpl(this);
            }
            dataCache = this.weightDao;
        }
        return dataCache;
    }
}
