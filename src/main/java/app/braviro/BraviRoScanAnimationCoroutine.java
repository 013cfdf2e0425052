/*
 * Starts the scan screen's visuals. If the fragment's binding and its animation view exist, it
 * plays a Lottie asset. It then builds and starts an animator through NavigationHelper, bound to
 * the fragment with a MultiActionLambda callback.
 */
package app.braviro;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.navigation.y_2;
import analytics.NavigationHelper;
import app.lists.MultiActionLambda;

import com.airbnb.lottie.LottieAnimationView;
import com.jallavan.junkfiles.mireria.junk.dradavo.braviro.BraviRoScanFragment;

public final class BraviRoScanAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BraviRoScanFragment fragment;

    public BraviRoScanAnimationCoroutine(BraviRoScanFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new BraviRoScanAnimationCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BraviRoScanAnimationCoroutine coroutine = (BraviRoScanAnimationCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // binding may be null, for example when no view is bound. The d field is also null-checked
        // before it is cast to a Lottie view.
        y_2 fragmentviews = fragment.binding;
        if (fragmentviews != null) {
            LottieAnimationView lottieanimationview = (LottieAnimationView) fragmentviews.d;
            if (lottieanimationview != null) {
                NavigationHelper.playLottie(lottieanimationview, "phone_boost_scan.json", -1);
            }
        }
        // This runs outside both null checks, so the animator starts even when the Lottie
        // animation could not play.
        NavigationHelper.createValueAnimator(fragment, 0, 100, 3000L,
                false, null, new MultiActionLambda(fragment, 6), 24).start();
        return Unit.INSTANCE;
    }
}
