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

public final class ScanDoneNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScanDoneNavigation(this.host, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ScanDoneNavigation continuation = (ScanDoneNavigation) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BackDialogFragment host = this.host;
        // Dismissal happens first, so the dialog closes even if no controller turns up below.
        host.dismissSafely();
        androidx.navigation.NavController navController = com.bumptech.glide.c_2.h(host);
        // Navigation is skipped when the controller is null; the method still returns Unit.
        if (navController != null) {
            NavigationHelper.navigate(navController, R.id.MainFragment);
        }
        return Unit.INSTANCE;
    }


    public ScanDoneNavigation(BackDialogFragment host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    public final BackDialogFragment host;
}
