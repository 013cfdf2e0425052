/*
 * Background task that sets the shared AppHelper's primary to null, then lets the base class
 * advance the listener with a null result.
 */
package app.task;

import app.core.AppHelper;

public final class ClearCacheTask extends BaseAsyncTask {
   
   @Override
   public final Object doInBackground(Object[] params) {
      config.primary = null;
      return null;
   }

   public ClearCacheTask(AppHelper configHelper) {
      super(configHelper);
   }
}
