/*
 * Timer task that, when both the enabled and isLoading flags of AppOpenAdManager are set, clears
 * them and posts an a0_2 runnable built from the stored context to the main thread, then cancels
 * its own timer.
 */
package ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.sdk.utils.a0_2;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Timer;
import java.util.TimerTask;

public final class AdTimerTask extends TimerTask {
   public final Timer timer;
   public final Context context;

   public AdTimerTask(Timer timer, Context context) {
      super();

      this.timer = timer;
      this.context = context;
   }

   @Override
   public final void run() {
      AppOpenAd appOpenAd = AppOpenAdManager.appOpenAd;
      if (AppOpenAdManager.enabled && AppOpenAdManager.isLoading) {
         AppOpenAdManager.enabled = false;
         // A Handler on the main looper moves this work off the Timer's background thread.
         new Handler(Looper.getMainLooper()).post(new a0_2(context, 2));
         AppOpenAdManager.isLoading = false;
      }
      // Cancelling here stops any further runs on this timer, whether or not the flags were set.
      timer.cancel();
   }
}
