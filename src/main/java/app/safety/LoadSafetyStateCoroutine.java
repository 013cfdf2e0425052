/*
 * Coroutine body that copies the stored package, path and virus lists from the LoadingManager into
 * a VirusRepository. invoke creates a fresh instance for the same owner and runs it at once. The
 * three fields are written one after another with no suspension point, so a single call fills all
 * three.
 */
package app.safety;

import android.content.Context;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import settings.SettingsHolder;

public final class LoadSafetyStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadSafetyStateCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        LoadSafetyStateCoroutine continuation = (LoadSafetyStateCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context context = App.appContext;
        // Each list is fetched through its own SettingsHolder.getInstance() call; nothing here
        // merges or filters the results.
        ArrayList packageList = SettingsHolder.getInstance().getLoadingManager().getPackageList();
        VirusRepository owner = this.owner;
        // Plain field assignments replace the owner's lists outright, with no merge with earlier
        // contents.
        owner.packageList = packageList;
        owner.pathList = SettingsHolder.getInstance().getLoadingManager().getPathList();
        owner.virusList = SettingsHolder.getInstance().getLoadingManager().getVirusList();
        return Unit.INSTANCE;
    }

    public LoadSafetyStateCoroutine(VirusRepository owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    public final VirusRepository owner;
}
