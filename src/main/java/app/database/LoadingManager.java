/*
 * Reads and writes the safety scan's ignore list in Room tables. The constructor builds one insert
 * adapter per table, numbered 0, 1 and 2, and each of the three getters runs a fixed SELECT * over
 * one table and maps every row to its entity. All three reads follow the same steps: acquire a
 * query, check the transaction state, open a cursor, resolve column indexes by name, copy the
 * rows, then close the cursor and release the query in finally. Nullable text columns go through
 * stringOrNull.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

import app.core.DatabaseUtil;

/**
 * The safety scan's ignore list: apps (WhiteVirusData), files (WhiteFileRiskDetail) and risk tags
 * (WhiteRiskData) the user chose to keep. Callers insert through the three adapters inside their
 * own transaction and read the lists back with the getters.
 */
public final class LoadingManager {
    public final RoomDatabase roomDatabase;

    /** Inserts an AppRow into WhiteVirusData. */
    public final MultiInsertAdapter appAdapter;

    /** Inserts a FileEntity into WhiteFileRiskDetail. */
    public final MultiInsertAdapter fileAdapter;

    /** Inserts a ClearEntity into WhiteRiskData. */
    public final MultiInsertAdapter flagAdapter;

    public LoadingManager(RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
        this.appAdapter = new MultiInsertAdapter(roomDatabase, 0);
        this.fileAdapter = new MultiInsertAdapter(roomDatabase, 1);
        this.flagAdapter = new MultiInsertAdapter(roomDatabase, 2);
    }

    /** Every ignored risk tag. */
    public ArrayList<ClearEntity> getVirusList() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WhiteRiskData", 0);
        // Room throws here if this runs inside a suspending transaction, where a blocking query
        // like this one is not allowed.
        roomDatabase.assertNotSuspendingTransaction();
        // The cursor reads rows straight from the database rather than from a copy held in memory,
        // so it must stay open until the loop ends.
        final Cursor _cursor = DatabaseUtil.query(roomDatabase, _statement);
        try {
            // Indexes are found by name, so column order does not matter; a missing column throws
            // before any row is read.
            final int _cursorIndexOfRiskTag = CursorUtil.getColumnIndexOrThrow(_cursor, "riskTag");
            // Sized to the row count so adding never grows the list; an empty table gives an empty
            // list, not null.
            final ArrayList<ClearEntity> _result = new ArrayList<ClearEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new ClearEntity(_cursor.getInt(_cursorIndexOfRiskTag)));
            }
            return _result;
        } finally {
            // Runs on return and on exception, so the cursor is closed and the query is handed
            // back to Room for reuse even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /** Every ignored app. */
    public ArrayList<AppRow> getPackageList() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WhiteVirusData", 0);
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor _cursor = DatabaseUtil.query(roomDatabase, _statement);
        try {
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfVirusName = CursorUtil.getColumnIndexOrThrow(_cursor, "virusName");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final ArrayList<AppRow> _result = new ArrayList<AppRow>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // pkg is the primary key and is read directly; every other text column may be NULL
                // and goes through stringOrNull, so a row with no md5 yields an AppRow whose md5
                // is null.
                _result.add(new AppRow(
                        _cursor.getString(_cursorIndexOfPkg),
                        stringOrNull(_cursor, _cursorIndexOfAppName),
                        stringOrNull(_cursor, _cursorIndexOfVirusName),
                        stringOrNull(_cursor, _cursorIndexOfSummary),
                        stringOrNull(_cursor, _cursorIndexOfMd5),
                        _cursor.getInt(_cursorIndexOfScore),
                        stringOrNull(_cursor, _cursorIndexOfCategory)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Every ignored file. */
    public ArrayList<FileEntity> getPathList() {
        // The same steps as the two reads above, over the ignored files.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WhiteFileRiskDetail", 0);
        roomDatabase.assertNotSuspendingTransaction();
        final Cursor _cursor = DatabaseUtil.query(roomDatabase, _statement);
        try {
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVirusName = CursorUtil.getColumnIndexOrThrow(_cursor, "virusName");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final ArrayList<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // path is the key and is read directly; size is read as a long to match
                // FileEntity's Long field.
                _result.add(new FileEntity(
                        _cursor.getString(_cursorIndexOfPath),
                        _cursor.getLong(_cursorIndexOfSize),
                        stringOrNull(_cursor, _cursorIndexOfName),
                        stringOrNull(_cursor, _cursorIndexOfVirusName),
                        stringOrNull(_cursor, _cursorIndexOfSummary),
                        _cursor.getInt(_cursorIndexOfScore),
                        stringOrNull(_cursor, _cursorIndexOfCategory)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns null for SQL NULL instead of relying on what getString gives for it, so the
     * entities' nullable fields keep a missing value as null.
     */
    private static String stringOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
