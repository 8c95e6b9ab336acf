/*
 * Reads and writes weight readings in the weight table, mapping each row to a Measurement whose
 * fields go by other names. timestamp is the date column, rate is the weight column, and enabled
 * is the uploadFlg column, stored as 0 or 1. The constructor prepares an insertion adapter, and
 * each of the two reads uses a pooled query that is released with its cursor in finally.
 */
package app.data.db.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.data.db.entity.Measurement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WeightDaoImpl implements DataCache {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfMeasurement;

    public WeightDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMeasurement = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that collides with an existing row under a table
                // constraint deletes that row and stores the new one, instead of throwing.
                return "INSERT OR REPLACE INTO `weight`(`date`,`weight`,`uploadFlg`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                final Measurement value = (Measurement) obj;
                stmt.bindLong(1, value.timestamp);
                stmt.bindDouble(2, value.rate);
                final int _tmp;
                // The boolean is stored as 1 for true and 0 for false, because SQLite has no
                // boolean type.
                _tmp = value.enabled ? 1 : 0;
                stmt.bindLong(3, (long) _tmp);
            }
        };
    }

    @Override
    public List<Measurement> getWeightsBetween(final long start, final long end) {
        // BETWEEN includes both ends: start = 100 and end = 200 return rows dated 100 and 200
        // alike, and a start greater than end returns nothing. There is no ORDER BY, so the order
        // of the list is not fixed.
        final String _sql = "select * from weight where date between ? and ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFlg");
            final List<Measurement> _result = new ArrayList<Measurement>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Measurement _item;
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final double  _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                // Any nonzero uploadFlg reads as true, not just 1.
                _tmpEnabled = _tmp != 0;
                _item = new Measurement(_tmpTimestamp, _tmpRate ,_tmpEnabled);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Measurement getWeightByDate(final long date) {
        // This is an exact date match. If several rows share the date, only the first one the
        // cursor yields is returned, and no match gives null.
        final String _sql = "select * from weight where date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFlg");
            final Measurement _result;
            if(_cursor.moveToFirst()) {
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final double  _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                _result = new Measurement(_tmpTimestamp, _tmpRate, _tmpEnabled);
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
