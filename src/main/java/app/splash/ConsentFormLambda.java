/*
 * Coroutine body that asks the UMP SDK to load and, if needed, show the consent form for the
 * splash activity, reporting to a ConsentDismissListener bound to that activity.
 */
package app.splash;

import com.google.android.ump.UserMessagingPlatform;
import com.jallavan.junkfiles.mireria.junk.dradavo.splash.SplashActivity;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ConsentFormLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SplashActivity activity;

   public ConsentFormLambda(SplashActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each start gets a fresh instance that captures the same activity.
      return new ConsentFormLambda(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the body directly and returns Unit; the body never suspends, so no other result comes
      // back.
      ConsentFormLambda lambda = (ConsentFormLambda) create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object object) {
      // Rethrows if the coroutine was resumed with a failure.
      ResultKt.throwOnFailure(object);

      int requestCode = SplashActivity.requestCode;
      SplashActivity activity = this.activity;
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissListener(activity, 0));
      return Unit.INSTANCE;
   }
}
