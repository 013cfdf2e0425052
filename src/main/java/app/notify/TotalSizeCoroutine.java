/*
 * Coroutine body that returns, boxed as a Long, the value of JunkCacheScanner.getAppCachesSize(),
 * which takes no context argument. The Long is the coroutine's result, so a caller awaiting it
 * gets that size. There are no fields, and create ignores its scope argument.
 */
package app.notify;

import app.junk.JunkCacheScanner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TotalSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object invoke(Object scope, Object continuation) {
      return ((TotalSizeCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new TotalSizeCoroutine(2, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      JunkCacheScanner scanner = JunkCacheScanner.instance;
      long size = JunkCacheScanner.getAppCachesSize();
      return new Long(size);
   }

   public TotalSizeCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

}
