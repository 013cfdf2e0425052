/*
 * Reveals the scan page's itemLayout4 row and divider4 together. Both views are made visible, and
 * then one view_right_enter animation, loaded through the fragment's context, is started on each.
 * create copies the fragment and the binding into every new instance, so repeated runs always
 * animate these same two views.
 */
package app.alsalor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.view.binding.ScanPageBinding;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.AlsaLorScanFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RevealTwoPanelsAnimator extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read only for its context when loading the animation resource.
     */
    public final AlsaLorScanFragment scanFragment;
    public final ScanPageBinding panelBinding;

    public RevealTwoPanelsAnimator(AlsaLorScanFragment alsaLorScanFragment, ScanPageBinding binding, Continuation continuation) {
        super(2, continuation);
        this.scanFragment = alsaLorScanFragment;
        this.panelBinding = binding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RevealTwoPanelsAnimator(this.scanFragment, this.panelBinding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RevealTwoPanelsAnimator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Loaded on every run, so an earlier run's animation object is never reused.
        Animation animation = AnimationUtils.loadAnimation(this.scanFragment.getContext(), R.anim.view_right_enter);
        ScanPageBinding binding = this.panelBinding;
        // The views are shown before the animation starts so it plays on visible views.
        binding.itemLayout4.setVisibility(View.VISIBLE);
        binding.divider4.setVisibility(View.VISIBLE);
        // Both views get the same Animation instance, keeping row and divider in step.
        binding.itemLayout4.startAnimation(animation);
        binding.divider4.startAnimation(animation);
        return Unit.INSTANCE;
    }
}
