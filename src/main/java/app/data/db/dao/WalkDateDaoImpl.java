/*
 * Holds dates in the walkDates table and returns one of them as a DateStamp, converting between
 * Date and the stored Long through a DateConverter. The constructor prepares an insert adapter and
 * a shared update statement. getWalkDate reads with a pooled query and releases it, along with the
 * cursor, in finally.
 */
package app.data.db.dao;

import android.database.Cursor;

import java.util.Date;

import app.data.db.converter.DateConverter;
import app.data.db.entity.DateStamp;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WalkDateDaoImpl implements DataStore {
    public final DateConverter dateConverter = new DateConverter();

    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfDateStamp;

    public final SharedSQLiteStatement __preparedStmtOfUpdateStatement;

    public WalkDateDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDateStamp = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert that violates a table constraint throw, instead of
                // replacing or skipping the row.
                return "INSERT OR ABORT INTO `walkDates`(`date`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object obj) {
                final DateStamp value = (DateStamp) obj;
                final Long _tmp;
                _tmp = dateConverter.toMillis(value.date);
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, _tmp);
                }
            }
        };
        this.__preparedStmtOfUpdateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This statement has no WHERE clause, so it writes the bound date into every row
                // of the table at once.
                final String _query = "UPDATE walkDates SET date = ?";
                return _query;
            }
        };
    }

    @Override
    public DateStamp getWalkDate() {
        // There is no ORDER BY, so with several rows the one returned is whichever the cursor
        // yields first. An empty table gives null, and a stored NULL date reaches toDate as null.
        final String _sql = "select * from walkDates";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final DateStamp _result;
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                }
                final Date _tmp_1;
                _tmp_1 = dateConverter.toDate(_tmp);
                _result = new DateStamp(_tmp_1);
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
