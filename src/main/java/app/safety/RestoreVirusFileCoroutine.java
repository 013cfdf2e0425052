/*
 * Coroutine body that removes one flagged file from disk and from the repository, then refreshes a
 * SafetyResultFragment. The disk step and the repository step are independent: an already missing
 * file is still dropped from the repository, and the fragment reloads in every run that gets past
 * the failure check.
 */
package app.safety;

import analytics.AnalyticsLogger;
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.database.FileRiskDetail;
import kotlin.jvm.functions.Function2;
import bundles.SafetyRepositoryHolder;
import java.io.File;

public final class RestoreVirusFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RestoreVirusFileCoroutine(this.item, this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RestoreVirusFileCoroutine continuation = (RestoreVirusFileCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FileRiskDetail item = this.item;
        File file = new File(item.path);
        // Example: a path that no longer exists skips the delete and the event, but the steps
        // below still run.
        if (file.exists()) {
            // The boolean from delete is ignored, so VIRUS_RESTORE_SUC is logged once the file
            // existed, even if removal failed.
            file.delete();
            AnalyticsLogger.logEvent("VIRUS_RESTORE_SUC");
        }
        Lazy lazyInstance = VirusRepository.lazyInstance;
        // Runs after the disk step so that loadData below reads a repository without this item.
        SafetyRepositoryHolder.getInstance().deleteFile(item);
        this.fragment.loadData();
        return Unit.INSTANCE;
    }


    public RestoreVirusFileCoroutine(FileRiskDetail item, SafetyResultFragment fragment, Continuation completion) {
        super(2, completion);
        this.item = item;
        this.fragment = fragment;
    }

    public final FileRiskDetail item;
    public final SafetyResultFragment fragment;
}
