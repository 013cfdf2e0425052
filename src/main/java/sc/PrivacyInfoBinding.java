package sc;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.database.MultiInsertAdapter;
import app.database.VirusStatementSource;

import notify.Notify;

/**
 * The notification cleaner's DAO over the Notify table: inserts one notification, deletes one by
 * uid (deleteStatement, bound by the caller) or clears them all (updateStatement, whose update
 * count is the number cleared). Callers run the shared statements in their own transaction.
 */
public final class PrivacyInfoBinding {
    public final RoomDatabase database;

    /** Same database as database. */
    public final RoomDatabase db;

    /** Inserts a Notify row. */
    public final MultiInsertAdapter insertAdapter;

    /** DELETE FROM Notify WHERE uid = ? */
    public final SharedSQLiteStatement deleteStatement;

    /** DELETE FROM Notify */
    public final SharedSQLiteStatement updateStatement;

    public PrivacyInfoBinding(RoomDatabase database) {
        this.database = database;
        this.db = database;
        this.insertAdapter = new MultiInsertAdapter(database, 5);
        this.deleteStatement = new VirusStatementSource(database, VirusStatementSource.DELETE_NOTIFY);
        this.updateStatement = new VirusStatementSource(database, VirusStatementSource.CLEAR_NOTIFY);
    }

    /** Stores one notification in its own transaction; a uid of 0 lets the database assign one. */
    public void insert(Notify notify) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(notify);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
