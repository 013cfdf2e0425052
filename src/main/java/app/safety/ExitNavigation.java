/*
 * Coroutine body that dismisses a BackDialogFragment and then navigates to the main destination.
 * invoke makes a fresh instance for the same host via create and runs invokeSuspend immediately;
 * having no suspension point, both steps finish within that single call.
 */
package app.safety;

import analytics.NavigationHelper;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dialogs.BackDialogFragment;
import kotlin.jvm.functions.Function2;

public final class ExitNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ExitNavigation(this.host, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ExitNavigation continuation = (ExitNavigation) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BackDialogFragment host = this.host;
        // Dismissal precedes the controller lookup, so the dialog closes even when navigation
        // cannot happen.
        host.dismissSafely();
        androidx.navigation.NavController navController = com.bumptech.glide.c_2.h(host);
        // A null controller means only the dismissal took effect; Unit is returned either way.
        if (navController != null) {
            NavigationHelper.navigate(navController, R.id.MainFragment);
        }
        return Unit.INSTANCE;
    }


    public ExitNavigation(BackDialogFragment host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    public final BackDialogFragment host;
}
