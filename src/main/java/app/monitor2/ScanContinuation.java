/*
 * Resumption state for AppMonitorScanFragment.checkUsagePermission. On resume it keeps the
 * delivered result and calls that method again with itself, so the method continues from its saved
 * label.
 */
package app.monitor2;

import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation
    extends ContinuationImpl {
   public int label;
   public Object result;
   /**
    * Slot for the resumed method to fill; the constructor sets only fragment2.
    */
   public AppMonitorScanFragment fragment;
   public final AppMonitorScanFragment fragment2;

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the state machine as resumed
      this.label |= Integer.MIN_VALUE;
      return this.fragment2.checkUsagePermission(this);
   }

   public ScanContinuation(AppMonitorScanFragment fragment, Continuation completion) {
      super(completion);
      this.fragment2 = fragment;
   }
}
