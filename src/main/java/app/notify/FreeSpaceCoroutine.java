/*
 * Coroutine body that returns, boxed as a Long, the value of
 * JunkCacheScanner.getOtherAppsCacheSize for the context from SettingsHolder.getContext(). That
 * Long becomes the coroutine's result, so a caller awaiting it receives the size rather than Unit.
 * It holds no state, and create just builds a fresh instance with arity 2.
 */
package app.notify;

import android.content.Context;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;

import app.junk.JunkCacheScanner;
import settings.SettingsHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FreeSpaceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object invoke(Object scope, Object continuation) {
      return ((FreeSpaceCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      return new FreeSpaceCoroutine(2, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      JunkCacheScanner scanner = JunkCacheScanner.instance;
      Context appContext = App.appContext;
      // Runs on whatever dispatcher started the coroutine; nothing here switches threads.
      long size = JunkCacheScanner.getOtherAppsCacheSize(SettingsHolder.getContext());
      return new Long(size);
   }

   public FreeSpaceCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }
}
