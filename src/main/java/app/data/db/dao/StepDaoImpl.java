/*
 * Stores a step count per date in the steps table and reads it back, converting dates to and from
 * Long column values through one shared DateConverter. The constructor builds the reusable
 * statements once: an insertion adapter and an update adapter for whole rows, plus a shared
 * statement that adds to the row with the latest date. Writes run inside a transaction on the
 * given RoomDatabase, and every method asserts it is not inside a suspending transaction before
 * touching the database. Reads acquire a pooled query, walk the cursor into DatedCount objects,
 * and release both the cursor and the query in finally.
 */
package app.data.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.data.db.converter.DateConverter;
import app.data.db.entity.DatedCount;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StepDaoImpl implements DataProvider {
    /**
     * Both binders and every reader use this converter, so the date column holds whatever toMillis
     * returns. Query arguments such as start, end and targetDay must therefore be given in that
     * same Long form.
     */
    public final DateConverter dateConverter = new DateConverter();

    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfDatedCount;

    public final EntityDeletionOrUpdateAdapter __updateAdapterOfDatedCount;

    public final SharedSQLiteStatement __preparedStmtOfUpdateStep;

    public StepDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The insert uses OR ABORT, so a row that violates a table constraint makes the statement
        // throw. In insertSteps that exception skips setTransactionSuccessful, and the whole batch
        // is rolled back.
        this.__insertionAdapterOfDatedCount = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `steps`(`date`,`step`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                final DatedCount value = (DatedCount) obj;
                final Long _tmp;
                _tmp = dateConverter.toMillis(value.date);
                // A null date is stored as SQL NULL rather than failing. Such rows never match
                // date = ? or the range in getStepsBetween, and getEarliestStep's date > 0 filter
                // skips them.
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, _tmp);
                }
                stmt.bindLong(2, value.count);
            }
        };
        this.__updateAdapterOfDatedCount = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The same date is bound to both the SET and the WHERE, so an update never moves a
                // row to a new date; it only replaces the step count of rows whose date equals the
                // entity's.
                return "UPDATE OR ABORT `steps` SET `date` = ?,`step` = ? WHERE `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                final DatedCount value = (DatedCount) obj;
                final Long _tmp;
                _tmp = dateConverter.toMillis(value.date);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, _tmp);
                }
                stmt.bindLong(2, value.count);
                final Long _tmp_1;
                _tmp_1 = dateConverter.toMillis(value.date);
                // With a null date the WHERE becomes date = NULL, which is never true in SQL, so
                // that entity updates no row.
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfUpdateStep = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Adds the bound amount to every row holding the greatest date; for example, rows
                // (10, 500) and (20, 300) with c = 50 become (10, 500) and (20, 350). On an empty
                // table MAX returns NULL, so no row matches and the call changes nothing. A
                // negative c subtracts.
                final String _query = "UPDATE steps SET step = step + ? WHERE date = (SELECT MAX(date) FROM steps)";
                return _query;
            }
        };
        // Statement for removing negative step rows; created but not kept
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM steps WHERE step < 0";
                return _query;
            }
        };
    }

    @Override
    public void insertSteps(final DatedCount... counts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDatedCount.insert(counts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSteps(final DatedCount... counts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and runs one update per entry on a shared statement, released even when one of
            // the updates throws. An empty array executes nothing.
            __updateAdapterOfDatedCount.handleMultiple(counts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void addToLatestStep(final int c) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction begins. The release in
        // finally pairs with this acquire on every path, including a failing update.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStep.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, c);
        __db.beginTransaction();
        try {
            // The count of changed rows is ignored, so callers cannot tell whether a latest row
            // existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // hand the shared statement back so it can be reused
            __preparedStmtOfUpdateStep.release(_stmt);
        }
    }

    @Override
    public List<DatedCount> getStepsBetween(final long start, final long end) {
        // The range is half-open: with start = 100 and end = 200, a row dated 100 is returned and
        // one dated 200 is not, so consecutive windows never share a row. Rows whose step is zero
        // or negative are left out, and there is no ORDER BY, so the rows come back in no fixed
        // order.
        final String _sql = "Select * FROM steps where step > 0 AND ? <= date AND date < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final List<DatedCount> _result = new ArrayList<DatedCount>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DatedCount _item;
                final Long _tmp;
                // isNull is checked first so that a NULL date reaches toDate as null rather than
                // as a number.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Date _tmp_1;
                _tmp_1 = dateConverter.toDate(_tmp);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCount);
                _item = new DatedCount(_tmp_1,_tmp_2);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so an exception from
            // getColumnIndexOrThrow still frees both.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DatedCount getEarliestStep() {
        // date > 0 keeps out NULL dates as well as zero and negative ones, and step > 0 skips
        // empty days. Ascending order with LIMIT 1 picks the oldest such row, and an empty result
        // gives null.
        final String _sql = "Select * FROM steps where step > 0 AND date > 0 ORDER BY date LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final DatedCount _result;
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Date _tmp_1;
                _tmp_1 = dateConverter.toDate(_tmp);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCount);
                _result = new DatedCount(_tmp_1,_tmp_2);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DatedCount getStepByDate(final long targetDay) {
        // Unlike the other reads, this one has no step > 0 filter, so a row with a zero or
        // negative count is still returned. If several rows share the date, only the first one the
        // cursor yields is used, and no match gives null.
        final String _sql = "SELECT * FROM steps WHERE date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, targetDay);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
            final DatedCount _result;
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Date _tmp_1;
                _tmp_1 = dateConverter.toDate(_tmp);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCount);
                _result = new DatedCount(_tmp_1,_tmp_2);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
