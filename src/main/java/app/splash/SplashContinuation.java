/*
 * Continuation object that keeps the state of a suspended SplashActivity.Companion.waitThenFinish
 * call; resuming it stores the result and re-enters that function with the saved activity.
 */
package app.splash;

import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for SplashActivity.waitForConsent.
 */
public final class SplashContinuation extends ContinuationImpl {
   public SplashActivity activity;
   public boolean pending;
   public Object result;
   public int label;
   public final SplashActivity activityRef;

   public SplashContinuation(SplashActivity activity, Continuation completion) {
      super(completion);
      this.activityRef = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks this object as a resumption when waitThenFinish is re-entered.
      this.label |= Integer.MIN_VALUE;
      return SplashActivity.Companion.waitThenFinish(this.activityRef, false, this);
   }
}
