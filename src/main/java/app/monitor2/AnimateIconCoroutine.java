/*
 * Coroutine body that plays a one-second alpha pulse on an image view from the fragment's binding.
 * It hands the binding, the icon and the fragment to a ScanAnimatorListener attached to that
 * animation. invoke builds a fresh instance through create and runs it at once. invokeSuspend
 * never suspends and returns Unit whether or not the animation started.
 */
package app.monitor2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment;

import androidx.navigation.y_2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AnimateIconCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object> {
   /**
    * Its binding is read once per run, so a null binding at that moment skips the animation
    * entirely.
    */
   public final AppMonitorScanFragment fragment;
   /**
    * Only passed on to the listener; this class never sets it on the view itself.
    */
   public final Drawable icon;

   public Object invoke(Object scope, Object continuation) {
      return ((AnimateIconCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new AnimateIconCoroutine(this.fragment, this.icon, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      AppMonitorScanFragment fragment = this.fragment;
      y_2 views = fragment.binding;
      if (views != null) {
         // Fade the icon in, then fade it out after a delay
         ImageView imageView = (ImageView)(views.c);
         ObjectAnimator fadeIn = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0.0F, 1.0F});
         ObjectAnimator fadeOut = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{1.0F, 0.0F});
         fadeIn.setDuration(200L);
         fadeOut.setDuration(200L);
         // Both animators start together, so this delay, not the play order, spaces them. Fade-in
         // covers 0 to 200 ms and fade-out 800 to 1000 ms, leaving the icon fully visible for 600
         // ms.
         fadeOut.setStartDelay(800L);
         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(fadeIn, fadeOut);
         animatorSet.addListener(new ScanAnimatorListener(views, this.icon, fragment));
         animatorSet.start();
      }

      return Unit.INSTANCE;
   }

   public AnimateIconCoroutine(AppMonitorScanFragment fragment, Drawable icon, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
      this.icon = icon;
   }
}
