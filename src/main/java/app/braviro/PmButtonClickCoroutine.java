/*
 * A button-click body that logs an analytics event and then navigates from the scanned fragment to
 * the clean fragment. A NavController is obtained from the fragment, and the navigation is done
 * through NavigationHelper with no arguments bundle.
 */
package app.braviro;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.navigation.NavController;
import analytics.AnalyticsLogger;
import analytics.NavigationHelper;

import com.bumptech.glide.c_2;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BoostScannedFragment;

public final class PmButtonClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BoostScannedFragment fragment;

    public PmButtonClickCoroutine(BoostScannedFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new PmButtonClickCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PmButtonClickCoroutine coroutine = (PmButtonClickCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // The event is logged before the controller is looked up, so it is recorded even when
        // navigation is skipped.
        AnalyticsLogger.logEvent("PM_BUTT_CLK");
        NavController navController = c_2.h(fragment);
        // When no controller is returned, nothing navigates and the body still completes with
        // Unit.
        if (navController != null) {
            NavigationHelper.navigate(navController, R.id.action_BraviRoScannedFragment_to_BraviRoCleanFragment, null, 14);
        }
        return Unit.INSTANCE;
    }
}
