/*
 * Coroutine body that writes one record from an ActionRequest into the Room database and then
 * refreshes the repository and a SafetyResultFragment. Action 1 inserts a ClearEntity, action 2 an
 * AppRow built from VirusData, and any other action a FileEntity built from FileRiskDetail. Every
 * insert runs inside a transaction. After each commit the repository's matching cached list is
 * re-read from the LoadingManager, and the fragment reloads. Actions 2 and beyond need their
 * payload object: without it nothing is written and nothing reloads.
 */
package app.safety;

import android.content.Context;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.database.ActionRequest;
import app.database.AppRow;
import app.database.ClearEntity;
import app.database.FileEntity;
import app.database.FileRiskDetail;
import app.database.LoadingManager;
import app.database.MultiInsertAdapter;
import app.database.VirusData;
import kotlin.jvm.functions.Function2;
import bundles.SafetyRepositoryHolder;
import app.room.flow.BaseRoomDatabase;
import settings.SettingsHolder;

public final class SaveSafetyResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveSafetyResultCoroutine(this.request, this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SaveSafetyResultCoroutine continuation = (SaveSafetyResultCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ActionRequest request = this.request;
        int action = request.action;
        SafetyResultFragment fragment = this.fragment;
        // Action 1 needs no payload and always writes a fresh ClearEntity(1).
        if (action == 1) {
            Lazy lazyInstance = VirusRepository.lazyInstance;
            VirusRepository repository = SafetyRepositoryHolder.getInstance();
            Context context = App.appContext;
            LoadingManager loadingManager = SettingsHolder.getInstance().getLoadingManager();
            ClearEntity entity = new ClearEntity(1);
            // The casts assume these concrete types; a different database or adapter type throws
            // ClassCastException before any write.
            BaseRoomDatabase db = (BaseRoomDatabase) loadingManager.roomDatabase;
            // The assert rejects a call made while a suspending transaction is active.
            // endTransaction in finally closes the transaction even if insert throws; without
            // setTransactionSuccessful it rolls the insert back.
            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            // 在事务中写入记录
            try {
                ((MultiInsertAdapter) loadingManager.flagAdapter).insert(entity);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Re-read after the commit so the cached virus list includes the row just written.
            repository.virusList = SettingsHolder.getInstance().getLoadingManager().getVirusList();
            fragment.loadData();
        } else if (action == 2) {
            VirusData virusData = request.virusData;
            if (virusData != null) {
                Lazy lazyInstance = VirusRepository.lazyInstance;
                VirusRepository repository = SafetyRepositoryHolder.getInstance();
                Context context = App.appContext;
                LoadingManager loadingManager = SettingsHolder.getInstance().getLoadingManager();
                // Seven VirusData fields are copied into the row in this constructor order;
                // changing the order changes which column each value lands in.
                AppRow row = new AppRow(virusData.pkg, virusData.appName, virusData.virusName, virusData.summary, virusData.md5, virusData.score, virusData.category);
                BaseRoomDatabase db = (BaseRoomDatabase) loadingManager.roomDatabase;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((MultiInsertAdapter) loadingManager.appAdapter).insert(row);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // The app is dropped from the repository only after the insert has committed; if
                // insert throws, the exception skips this step and the reload.
                repository.deleteApp(virusData);
                repository.packageList = SettingsHolder.getInstance().getLoadingManager().getPackageList();
                fragment.loadData();
            }
        } else {
            // Any action other than 1 or 2, including unexpected values, lands here and needs a
            // file risk.
            FileRiskDetail fileRisk = request.fileRisk;
            if (fileRisk != null) {
                Lazy lazyInstance = VirusRepository.lazyInstance;
                VirusRepository repository = SafetyRepositoryHolder.getInstance();
                Context context = App.appContext;
                LoadingManager loadingManager = SettingsHolder.getInstance().getLoadingManager();
                FileEntity entity = new FileEntity(fileRisk.path, fileRisk.size, fileRisk.name, fileRisk.virusName, fileRisk.summary, fileRisk.score, fileRisk.category);
                BaseRoomDatabase db = (BaseRoomDatabase) loadingManager.roomDatabase;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((MultiInsertAdapter) loadingManager.fileAdapter).insert(entity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // As with apps, the repository removal follows a committed insert, and the path
                // list is then re-read to include it.
                repository.deleteFile(fileRisk);
                repository.pathList = SettingsHolder.getInstance().getLoadingManager().getPathList();
                fragment.loadData();
            }
        }
        return Unit.INSTANCE;
    }

    public SaveSafetyResultCoroutine(ActionRequest request, SafetyResultFragment fragment, Continuation completion) {
        super(2, completion);
        this.request = request;
        this.fragment = fragment;
    }

    public final ActionRequest request;
    public final SafetyResultFragment fragment;
}
