/*
 * Coroutine body that opens the private "bat_data" SharedPreferences and stores them in
 * AppPrefs.prefs, where AppPrefs.getPrefs then finds them. create builds a fresh copy with the
 * same AppPrefs and Context for each start, and invoke runs that copy's body once with Unit.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PrefsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppPrefs appPrefs;

    public final Context context;

    public PrefsLoader(AppPrefs appPrefs, Context context, Continuation continuation) {
        super(2, continuation);
        this.appPrefs = appPrefs;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new PrefsLoader(this.appPrefs, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrefsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resume value before the preferences are touched.
        ResultKt.throwOnFailure(obj);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("bat_data", Context.MODE_PRIVATE);
        // The one assignment of AppPrefs.prefs; until it runs, getPrefs returns null.
        this.appPrefs.prefs = sharedPreferences;
        return Unit.INSTANCE;
    }
}
