/*
 * Coroutine body that asks the User Messaging Platform to load the consent form and show it when
 * consent is required. It passes the activity as host and a ConsentFormDismissListener built from
 * it. invokeSuspend returns Unit straight after the request. Any outcome of the form therefore
 * arrives later through that listener, not through this coroutine's result.
 */
package app.notify;

import com.google.android.ump.UserMessagingPlatform;
import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity;

import app.splash.ConsentFormDismissListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConsentFormCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LoadingActivity activity;

   public Object invoke(Object scope, Object continuation) {
      return ((ConsentFormCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      // The scope value is ignored; only the activity carries over to the new instance.
      return new ConsentFormCoroutine(this.activity, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      int mode = LoadingActivity.mode;
      LoadingActivity activity = this.activity;
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(activity, 1));
      return Unit.INSTANCE;
   }

   public ConsentFormCoroutine(LoadingActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }
}
