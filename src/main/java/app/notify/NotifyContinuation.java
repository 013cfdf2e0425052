/*
 * Resumption state for NotifyClearFragment.showClearResult. On resume it keeps the delivered
 * result and calls that method again with itself, so it continues from its saved label.
 */
package app.notify;

import com.jallavan.junkfiles.mireria.junk.dradavo.notify.NotifyClearFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotifyContinuation
    extends ContinuationImpl {
   public int label;
   public Object result;
   /**
    * Slot for the resumed method to fill; the constructor sets only fragment2.
    */
   public NotifyClearFragment fragment;
   public final NotifyClearFragment fragment2;

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the state machine as resumed
      this.label |= Integer.MIN_VALUE;
      return this.fragment2.showClearResult(this);
   }

   public NotifyContinuation(NotifyClearFragment fragment, Continuation completion) {
      super(completion);
      this.fragment2 = fragment;
   }
}
