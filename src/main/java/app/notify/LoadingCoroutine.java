/*
 * Coroutine body that handles the loading screen's open timeout for one activity. When
 * ViewFinder.consentFormRequired is false, it calls onOpenTimeout at once. When it is true, it
 * only sets openTimedOut on the activity and takes no further action.
 */
package app.notify;

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity;

import views.ViewFinder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LoadingActivity activity;

   public Object invoke(Object scope, Object continuation) {
      return ((LoadingCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new LoadingCoroutine(this.activity, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Despite the local name, true here means the timeout is only recorded, not acted on.
      boolean ready = ViewFinder.consentFormRequired;
      LoadingActivity activity = this.activity;
      if (!ready) {
         int mode = LoadingActivity.mode;
         activity.onOpenTimeout();
      } else {
         activity.openTimedOut = true;
      }

      return Unit.INSTANCE;
   }

   public LoadingCoroutine(LoadingActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }
}
