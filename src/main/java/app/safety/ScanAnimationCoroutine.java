/*
 * Coroutine body that starts the scan animations for one panel of a SafetyEngineScanFragment. It
 * sets the fragment's spin animation to a single one-second run that keeps its end state. It then
 * launches SafetyScanStarter on the main dispatcher in the scope captured by create. Next it
 * builds a one-second linear ValueAnimator whose updates and lifecycle events go to listeners
 * bound to the panel binding. It starts the icon spin and the value animator together.
 */
package app.safety;

import android.animation.ValueAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.compat.ItemPanelBinding;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyEngineScanFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dispatch.AnimatorUpdateDispatcher;
import kotlin.jvm.functions.Function2;

public final class ScanAnimationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        ScanAnimationCoroutine continuation = new ScanAnimationCoroutine(this.fragment, this.binding, completion);
        // This is the only place scope is stored; invokeSuspend needs it to launch the child
        // coroutine below.
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ScanAnimationCoroutine continuation = (ScanAnimationCoroutine) create((CoroutineScope) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SafetyEngineScanFragment fragment = this.fragment;
        fragment.spinAnimation.setDuration(1000L);
        Animation spinAnimation = fragment.spinAnimation;
        spinAnimation.setRepeatCount(0);
        // Repeat count 0 gives one pass, and fill-after keeps the icon at its final rotation when
        // the run ends.
        spinAnimation.setFillAfter(true);
        // The scan starter is launched before the animators start, in the captured scope on the
        // main dispatcher.
        CoroutineLauncher.launch(coroutineScope, Dispatchers.getMain(), 0, new SafetyScanStarter(fragment, null), 2);
        // Linear over 1000 ms across 0..4, so each integer step takes about 250 ms and the run
        // ends together with the spin.
        ValueAnimator scanAnim = ValueAnimator.ofInt(0, 4);
        scanAnim.setDuration(1000L);
        scanAnim.setRepeatCount(0);
        scanAnim.setInterpolator(new LinearInterpolator());
        ItemPanelBinding binding = this.binding;
        scanAnim.addUpdateListener(new AnimatorUpdateDispatcher(binding, 3));
        // ScanAnimatorListener receives the animator's lifecycle callbacks with both the binding
        // and the fragment.
        scanAnim.addListener(new ScanAnimatorListener(binding, fragment));
        ((ImageView) binding.getIcon()).startAnimation(spinAnimation);
        scanAnim.start();
        return Unit.INSTANCE;
    }


    public ScanAnimationCoroutine(SafetyEngineScanFragment fragment, ItemPanelBinding binding, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.binding = binding;
    }

    public Object scope;
    public final SafetyEngineScanFragment fragment;
    public final ItemPanelBinding binding;
}
