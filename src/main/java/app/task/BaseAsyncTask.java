/*
 * AsyncTask base that reports to an optional UsagePermissionDialogBinding once a subclass's
 * background work finishes. It clears the listener's currentTask and calls runNextTask, so tasks
 * sharing that listener run one after another.
 */
package app.task;

import android.os.AsyncTask;

import app.core.AppHelper;

import app.shared.UsagePermissionDialogBinding;

public abstract class BaseAsyncTask extends AsyncTask {
   
   public final AppHelper config;
   public UsagePermissionDialogBinding listener;

   public BaseAsyncTask(AppHelper configHelper) {
      this.config = configHelper;
   }
   
   public void notifyListener(String result) {
      UsagePermissionDialogBinding listener = this.listener;

      // Clear the finished task and let the listener move on
      if (listener != null) {
         listener.currentTask = null;
         listener.runNextTask();
      }

   }
   
   @Override
   public void onPostExecute(Object result) {
      // doInBackground must return a String or null, or this cast throws on the main thread.
      notifyListener((String)result);
   }
}
