package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

/**
 * Static database helpers used by the DAOs and the generated database code: running a query,
 * dropping FTS sync triggers before a migration, and storing a work state as an int.
 */
public final class DatabaseUtil {

    private DatabaseUtil() {
    }

    /** Runs the query on the database; the cursor is not copied into memory. */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery) {
        return DBUtil.query(db, sqLiteQuery, false);
    }

    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    public static int stateToInt(WorkInfo.State state) {
        return WorkTypeConverters.stateToInt(state);
    }
}
