/*
 * Coroutine body run for the splash activity that navigates on at once when
 * ViewFinder.consentFormRequired is false, and otherwise only sets the activity's pendingNext flag
 * instead of navigating.
 */
package app.splash;

import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import views.ViewFinder;

public final class SplashStartLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SplashActivity activity;

   public SplashStartLambda(SplashActivity activity, Continuation completion) {
      super(2, completion);

      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each start gets a new instance bound to the same activity.
      return new SplashStartLambda(activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The body runs to completion inside invoke, and Unit is returned because nothing here
      // suspends.
      SplashStartLambda lambda = (SplashStartLambda) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);

      // The flag is read once at this point; a later change does not re-run this choice.
      if (!ViewFinder.consentFormRequired) {
         int requestCode = SplashActivity.requestCode;
         activity.navigateNext();

      } else {
         activity.pendingNext = true;
      }

      return Unit.INSTANCE;
   }
}
