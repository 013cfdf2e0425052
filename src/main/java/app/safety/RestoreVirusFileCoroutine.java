package app.safety;

import analytics.AnalyticsLogger;
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment;
import concurrent.CoroutineScope;
import continuation.Continuation2;
import core.LazyValue;
import core.ResultKt;
import core.Unit;
import coroutines.SuspendLambda;
import app.database.FileRiskDetail;
import functions.Function2;
import holders.SafetyRepositoryHolder;
import java.io.File;

/**
 * Deletes the file named by a risk record, drops that record from the repository, then reloads the
 * result screen.
 */
public final class RestoreVirusFileCoroutine extends SuspendLambda implements Function2 {
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new RestoreVirusFileCoroutine(this.item, this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RestoreVirusFileCoroutine continuation = (RestoreVirusFileCoroutine) create((CoroutineScope) value, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FileRiskDetail item = this.item;
        File file = new File(item.path);
        // A missing file is not an error: the record is still removed. The success event is logged
        // only when the file existed.
        if (file.exists()) {
            file.delete();
            AnalyticsLogger.logEvent("VIRUS_RESTORE_SUC");
        }
        LazyValue lazyInstance = VirusRepository.lazyInstance;
        SafetyRepositoryHolder.getInstance().deleteFile(item);
        // The reload comes last, so the list no longer shows the removed record.
        this.fragment.loadData();
        return Unit.INSTANCE;
    }


    public RestoreVirusFileCoroutine(FileRiskDetail item, SafetyResultFragment fragment, Continuation2 completion) {
        super(2, completion);
        this.item = item;
        this.fragment = fragment;
    }

    public final FileRiskDetail item;
    public final SafetyResultFragment fragment;
}
