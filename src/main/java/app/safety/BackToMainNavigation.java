/*
 * Coroutine body that closes a BackDialogFragment and then sends the app to the main destination.
 * invoke builds a fresh instance bound to the same host through create and runs invokeSuspend at
 * once with Unit; the body has no suspension point, so dismissal and navigation both finish inside
 * that single call, in that order.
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

public final class BackToMainNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BackToMainNavigation(this.host, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The scope argument is only cast, not stored; the new instance carries just the host
        // reference.
        BackToMainNavigation continuation = (BackToMainNavigation) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BackDialogFragment host = this.host;
        // Dismissal runs before the controller lookup, so the dialog closes even when no
        // controller is found.
        host.dismissSafely();
        androidx.navigation.NavController navController = com.bumptech.glide.c_2.h(host);
        // With a null controller the method skips navigation and returns Unit after dismissing
        // only.
        if (navController != null) {
            NavigationHelper.navigate(navController, R.id.MainFragment);
        }
        return Unit.INSTANCE;
    }


    public BackToMainNavigation(BackDialogFragment host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    public final BackDialogFragment host;
}
