/*
 * Seeds the notification-collection app table when it is empty. invokeSuspend queries
 * CollectNotifyApp for at most one row through the DAO's Room database. If no row comes back, it
 * inserts one entry per package in NotifyBoxBuilder's social app list; otherwise it leaves the
 * table alone. create always yields a fresh instance and invoke runs it at once, so the query and
 * inserts happen during that call.
 */
package app.notify;

import android.content.Context;
import android.database.Cursor;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;

import java.util.Iterator;
import java.util.List;

import app.core.DatabaseUtil;
import app.room.flow.SqlStatement;
import app.room.flow.BaseRoomDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import notify.CollectNotifyApp;
import sc.UsagePermissionDialogBinding;
import androidx.room.util.CursorUtil;
import kotlinx.coroutines.CoroutineScope;
import settings.SettingsHolder;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CollectNotifyAppSeeder extends SuspendLambda implements Function2<Object, Object, Object> {

    public CollectNotifyAppSeeder(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CollectNotifyAppSeeder(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CollectNotifyAppSeeder seeder = (CollectNotifyAppSeeder) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        seeder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context context = App.appContext;
        UsagePermissionDialogBinding collectNotifyAppDao = SettingsHolder.getInstance().getUsageDialogBinding();
        // There are no bind arguments (count 0), and limit 1 suffices because only emptiness
        // matters.
        SqlStatement sql = SqlStatement.acquire(0, "SELECT * FROM CollectNotifyApp limit 1");
        BaseRoomDatabase database = (BaseRoomDatabase) collectNotifyAppDao.__db;
        // The query below blocks, so it must not run inside a suspending transaction on this
        // database.
        database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DatabaseUtil.query(database, sql);
        CollectNotifyApp notifyEntity;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packageName");
            if (cursorQuery.moveToFirst()) {
                // A row with a null packageName still yields an entity, so only a table with zero
                // rows counts as empty.
                String packageName = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                notifyEntity = new CollectNotifyApp(packageName);
            } else {
                notifyEntity = null;
            }
        } finally {
            // The cursor is closed and the statement released even if the column lookup throws.
            cursorQuery.close();
            sql.release();
        }
        // Seed the table with the default packages while it is still empty
        if (notifyEntity == null) {
            Iterator<String> it = ((List<String>) NotifyBoxBuilder.INSTANCE.getSocialAppPackages()).iterator();
            while (it.hasNext()) {
                String packageName = it.next();
                Context appContext = App.appContext;
                // Packages are inserted one at a time, each through a freshly fetched DAO.
                SettingsHolder.getInstance().getUsageDialogBinding().insert(new CollectNotifyApp(packageName));
            }
        }
        return Unit.INSTANCE;
    }
}
