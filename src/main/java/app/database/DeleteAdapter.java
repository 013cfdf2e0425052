/*
 * Deletes one row by its key from one of three tables, chosen by the variant fixed at
 * construction: 0 removes a VirusData row by pkg, 1 removes a FileRiskDetail row by path, and any
 * other value removes a CollectNotifyApp row by packageName. Room takes the SQL from createQuery
 * and calls bind for each entity to fill the single placeholder. The entity must therefore be the
 * type that the variant expects, or the cast throws.
 */
package app.database;

import notify.CollectNotifyApp;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public final int variant;

    public DeleteAdapter(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                return "DELETE FROM `VirusData` WHERE `pkg` = ?";
            case 1:
                return "DELETE FROM `FileRiskDetail` WHERE `path` = ?";
            default:
                return "DELETE FROM `CollectNotifyApp` WHERE `packageName` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (variant) {
            case 0: {
                String pkg = ((VirusData) entity).pkg;
                // A null key is bound as NULL, and since `= NULL` is never true in SQL, such an
                // entity deletes no row.
                if (pkg == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, pkg);
                }
                break;
            }
            case 1: {
                String path = ((FileRiskDetail) entity).path;
                if (path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, path);
                }
                break;
            }
            default: {
                String packageName = ((CollectNotifyApp) entity).packageName;
                if (packageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, packageName);
                }
                break;
            }
        }
    }
}
