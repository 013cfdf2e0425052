/*
 * Coroutine body that sends the scan fragment's navigation to the main screen. invokeSuspend gets
 * a NavController for the fragment through c_2.h. When one is returned, it passes that controller
 * with R.id.MainFragment to NavigationHelper.navigate. It never suspends and returns Unit.
 */
package app.monitor2;

import androidx.navigation.NavController;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment;

import analytics.NavigationHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NavigateToMainCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object> {
   public final AppMonitorScanFragment fragment;

   public Object invoke(Object scope, Object continuation) {
      return ((NavigateToMainCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public Continuation create(Object value, Continuation completion) {
      // Each run gets a new instance that shares only the fragment reference; the scope value is
      // not kept.
      return new NavigateToMainCoroutine(this.fragment, completion);
   }

   public Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      NavController navController = com.bumptech.glide.c_2.h(this.fragment);
      // A null controller means this run simply does nothing and still returns Unit.
      if (navController != null) {
         NavigationHelper.navigate(navController, R.id.MainFragment);
      }

      return Unit.INSTANCE;
   }

   public NavigateToMainCoroutine(AppMonitorScanFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }
}
