/*
 * Resumption state for NotifyListCollector.updateNotificationBar. On resume it keeps the delivered
 * result and calls that method again with the pending list and itself.
 */
package app.notify;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation
    extends ContinuationImpl {
   public int label;
   public Object result;
   public NotifyListCollector helper;
   /**
    * Whatever list this holds at resume time is what the method receives as its argument.
    */
   public List pending;
   public final NotifyListCollector owner;

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the state machine as resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.updateNotificationBar(this.pending, this);
   }

   public ListContinuation(NotifyListCollector helper, Continuation completion) {
      super(completion);
      this.owner = helper;
   }
}
