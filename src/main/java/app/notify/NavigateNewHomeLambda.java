/*
 * Dismisses a back dialog and sends the user to the new home screen. The fragment passed in is
 * kept and reused by create for each fresh instance. invoke then runs invokeSuspend straight away,
 * with no suspension in between.
 */
package app.notify;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import analytics.NavigationHelper;
import app.dialogs.BackDialogFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NavigateNewHomeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackDialogFragment fragment;

    public NavigateNewHomeLambda(BackDialogFragment backDialogFragment, Continuation completion) {
        super(2, completion);
        this.fragment = backDialogFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NavigateNewHomeLambda(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NavigateNewHomeLambda lambda = (NavigateNewHomeLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BackDialogFragment fragment = this.fragment;
        // Dismissal comes first, so the dialog closes even when navigation is skipped.
        fragment.dismissSafely();
        androidx.navigation.NavController navController = com.bumptech.glide.c_2.h(fragment);
        // A null controller means the navigate call is skipped entirely.
        if (navController != null) {
            NavigationHelper.navigate(navController, R.id.NewHomeFragment);
        }
        return Unit.INSTANCE;
    }
}
