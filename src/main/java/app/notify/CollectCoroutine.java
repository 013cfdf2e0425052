/*
 * Coroutine body that launches three child coroutines into the scope it was started in. One is a
 * preload job on the IO dispatcher, and two are collectors sharing the same NotifyCollectService.
 * create copies the scope argument into the new instance, and invokeSuspend depends on that field,
 * so it must run on an instance made by create or invoke. It returns Unit as soon as the launches
 * are issued, without waiting for the children.
 */
package app.notify;

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyCollectService;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CollectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotifyCollectService service;
   public Object scope;

   public Object invoke(Object scope, Object continuation) {
      return ((CollectCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      CollectCoroutine coroutine = new CollectCoroutine(this.service, completion);
      // invokeSuspend reads this field for all three launches.
      coroutine.scope = value;
      return coroutine;
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Start the preload job on the background dispatcher and both collectors in this scope
      coroutines.CoroutineLauncher.launch((CoroutineScope) this.scope, kotlinx.coroutines.Dispatchers.getIO(), 0, new PreloadDataCoroutine(2, (Continuation)null), 2);
      coroutines.CoroutineLauncher.launch((CoroutineScope) this.scope, null, 0, new CollectNotifyAppCoroutine(this.service, (Continuation)null), 3);
      coroutines.CoroutineLauncher.launch((CoroutineScope) this.scope, null, 0, new RecentNotifyCoroutine(this.service, (Continuation)null), 3);
      return Unit.INSTANCE;
   }

    public CollectCoroutine(NotifyCollectService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }
}
