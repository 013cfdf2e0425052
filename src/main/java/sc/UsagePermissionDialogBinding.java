package sc;

import androidx.room.RoomDatabase;

import app.database.DeleteAdapter;
import app.database.MultiInsertAdapter;

import notify.CollectNotifyApp;

/**
 * The notification cleaner's DAO over the CollectNotifyApp table: the packages whose
 * notifications are collected. An insert of a package already stored is ignored.
 */
public final class UsagePermissionDialogBinding {
    public final RoomDatabase __db;

    /** Same database as __db. */
    public final RoomDatabase db;

    /** Same database as __db. */
    public final RoomDatabase database;

    /** INSERT OR IGNORE of a CollectNotifyApp row. */
    public final MultiInsertAdapter insertAdapter;

    /** Deletes a CollectNotifyApp row by packageName. */
    public final DeleteAdapter deleteAdapter;

    public UsagePermissionDialogBinding(RoomDatabase database) {
        this.__db = database;
        this.db = database;
        this.database = database;
        this.insertAdapter = new MultiInsertAdapter(database, 4);
        this.deleteAdapter = new DeleteAdapter(database, 2);
    }

    /** Adds one package in its own transaction. */
    public void insert(CollectNotifyApp app) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            insertAdapter.insert(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Removes one package in its own transaction. */
    public void delete(CollectNotifyApp app) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            deleteAdapter.handle(app);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
