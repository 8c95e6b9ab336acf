package app.data.db.dao;

import android.database.Cursor;

import java.util.Date;

import app.data.db.converter.DateConverter;
import app.data.db.entity.DateStamp;
import o0.v.c;
import o0.v.h;
import o0.v.j;
import o0.v.k;
import o0.x.a.f;

/**
 * Reads and writes the walkDates table, whose single column holds a date converted through
 * dateConverter.
 */
public final class WalkDateDaoImpl implements DataStore {
    public final DateConverter dateConverter = new DateConverter();

    public final h __db;

    public final c __insertionAdapterOfDateStamp;

    public final k __preparedStmtOfUpdateStatement;

    public WalkDateDaoImpl(h __db) {
        this.__db = __db;
        this.__insertionAdapterOfDateStamp = new c(__db) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `walkDates`(`date`) VALUES (?)";
            }

            @Override
            public void a(f stmt, Object obj) {
                final DateStamp value = (DateStamp) obj;
                final Long _tmp;
                // A date that converts to null is stored as SQL NULL.
                _tmp = dateConverter.toMillis(value.date);
                if (_tmp == null) {
                    stmt.b(1);
                } else {
                    stmt.a(1, _tmp);
                }
            }
        };
        this.__preparedStmtOfUpdateStatement = new k(__db) {
            @Override
            public String c() {
                // There is no WHERE clause, so every row in walkDates gets the same date.
                final String _query = "UPDATE walkDates SET date = ?";
                return _query;
            }
        };
    }

    @Override
    public DateStamp getWalkDate() {
        // Only the first row the cursor yields is used. An empty table gives null, and a NULL date
        // reaches the converter as null.
        final String _sql = "select * from walkDates";
        final j _statement = j.a(_sql, 0);
        __db.b();
        final Cursor _cursor = o0.v.n.a.a(__db, _statement, false);
        try {
            final int _cursorIndexOfDate = n0.a.a.b.a.a(_cursor, "date");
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
            _statement.b();
        }
    }
}
