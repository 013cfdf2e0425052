/*
 * Resumption state for LoadingActivity.awaitAndFinish. On resume it keeps the delivered result and
 * calls the static method again with its owner activity, false and itself.
 */
package app.notify;

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.LoadingActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadingContinuation
    extends ContinuationImpl {
   public int label;
   public boolean forceLoad;
   public Object result;
   public LoadingActivity activity;
   public final LoadingActivity owner;

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the state machine as resumed
      this.label |= Integer.MIN_VALUE;
      // The flag goes in as false here; any value saved earlier lives in forceLoad on this object.
      return LoadingActivity.awaitAndFinish(this.owner, false, this);
   }

   public LoadingContinuation(LoadingActivity activity, Continuation completion) {
      super(completion);
      this.owner = activity;
   }
}
