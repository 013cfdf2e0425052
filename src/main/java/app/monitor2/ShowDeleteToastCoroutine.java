/*
 * Coroutine body that shows a short toast with the apk_del_suc_tag string, using the context from
 * SettingsHolder.context(). It has no fields, so create just builds a new instance with arity 2.
 * invokeSuspend returns Unit right after show() without suspending.
 */
package app.monitor2;

import android.content.Context;
import android.widget.Toast;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import settings.SettingsHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowDeleteToastCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object> {
   public Object invoke(Object scope, Object continuation) {
      return ((ShowDeleteToastCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      // The scope argument is discarded; nothing from it reaches the toast.
      return new ShowDeleteToastCoroutine(2, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Context appContext = App.appContext;
      // Toasts need a thread with a Looper, normally the main thread.
      Toast.makeText(SettingsHolder.context(), R.string.apk_del_suc_tag, Toast.LENGTH_SHORT).show();
      return Unit.INSTANCE;
   }

   public ShowDeleteToastCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }
}
