package app.database;

import notify.CollectNotifyApp;

import app.room.flow.s_2;

/**
 * Delete by key for one of three tables. variant 0 deletes VirusData by pkg, 1 deletes
 * FileRiskDetail by path, and any other value deletes CollectNotifyApp by packageName.
 */
public final class DeleteAdapter extends v1.i {

    public final int variant;

    public DeleteAdapter(s_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String b() {
        switch (variant) {
            case 0:
                return "DELETE FROM `VirusData` WHERE `pkg` = ?";
            case 1:
                return "DELETE FROM `FileRiskDetail` WHERE `path` = ?";
            default:
                return "DELETE FROM `CollectNotifyApp` WHERE `packageName` = ?";
        }
    }

    /**
     * Binds the single key placeholder. The entity must match the variant's type or the cast
     * throws ClassCastException.
     */
    @Override
    public final void d(b2.g_2 statement, Object entity) {
        switch (variant) {
            case 0: {
                String pkg = ((VirusData) entity).pkg;
                if (pkg == null) {
                    statement.s(1);
                } else {
                    statement.l(1, pkg);
                }
                break;
            }
            case 1: {
                String path = ((FileRiskDetail) entity).path;
                if (path == null) {
                    statement.s(1);
                } else {
                    statement.l(1, path);
                }
                break;
            }
            default: {
                String packageName = ((CollectNotifyApp) entity).packageName;
                if (packageName == null) {
                    statement.s(1);
                } else {
                    statement.l(1, packageName);
                }
                break;
            }
        }
    }
}
