/*
 * Background task that turns a JSON payload into a string. Back on the main thread, it sends that
 * string as a setNativeViewHierarchy call to the web view of each registered view whose nodeId is
 * in the task's tag set. Mode 0 always builds the string and moves each matching view to state
 * mode 3 once. Any other mode skips a payload equal to the one stored in AppHelper.primary and
 * moves matching views to mode 2. In both modes the base notifyListener runs last, so the next
 * queued task starts.
 */
package app.task;

import android.text.TextUtils;

import app.tracking.ViewNode;
import app.registry.ViewRegistry;
import app.viewstate.ViewState;
import app.jsonutil.JsonUtils;

import app.util.AppUtils;
import app.core.AppHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class HierarchyUpdateTask extends BaseAsyncTask {
   
   public final long minTime;
   public final int mode;
   /**
    * Copied in the constructor, so later changes to the caller's set do not reach this task.
    */
   public final HashSet tags;
   public final JSONObject payload;

   @Override
   public final void notifyListener(String result) {
      long taskTime = this.minTime;
      HashSet tagSet = this.tags;
      switch (this.mode) {
      case 0: {
         ViewRegistry registry = ViewRegistry.instance;
         Iterator iterator;
         if (registry != null) {
            iterator = Collections.unmodifiableCollection(registry.views).iterator();

            while(iterator.hasNext()) {
               Object next = iterator.next();
               String id = ((ViewNode)next).nodeId;
               if (tagSet.contains(id)) {
                  ViewState state = ((ViewNode)next).state;
                  long ts = state.minTime;
                  // Example: a task with minTime 500 reaches a view whose state minTime is 300 but
                  // not one at 700. A view already at mode 3 is skipped, so mode 0 sends to it
                  // only once.
                  if (taskTime >= ts && state.mode != 3) {
                     state.mode = 3;
                     AppUtils.evaluateOmidCall(state.getWebView(), "setNativeViewHierarchy", result);
                  }
               }
            }
         }

         super.notifyListener(result);
         break;
      }
      default:
         // A null result, returned when the payload matched the stored one, updates no view.
         if (!TextUtils.isEmpty(result)) {
            ViewRegistry registry = ViewRegistry.instance;
            Iterator iterator;
            if (registry != null) {
               iterator = Collections.unmodifiableCollection(registry.views).iterator();

               while(iterator.hasNext()) {
                  Object next = iterator.next();
                  String id = ((ViewNode)next).nodeId;
                  if (tagSet.contains(id)) {
                     ViewState state = ((ViewNode)next).state;
                     long stateTime = state.minTime;
                     if (taskTime >= stateTime) {
                        // Unlike mode 0, this runs for views in any mode and may move one from 3
                        // back to 2.
                        state.mode = 2;
                        AppUtils.evaluateOmidCall(state.getWebView(), "setNativeViewHierarchy", result);
                     }
                  }
               }
            }
         }

         super.notifyListener(result);
      }
   }

   @Override
   public final Object doInBackground(Object[] params) {
      Object output;
      switch (this.mode) {
      case 0:
         output = this.payload.toString();
         break;
      default:
         // Only report the payload when it differs from the last stored one
         AppHelper config = this.config;
         JSONObject previous = (JSONObject)config.primary;
         JSONObject current = this.payload;
         boolean equal = JsonUtils.sameJson(current, previous);
         JSONObject latest;
         String result;

         if (equal) {
            result = null;
         } else {
            latest = this.payload;
            // Stored before returning, so the next task in this mode compares against this
            // payload; ClearCacheTask resets it to null.
            config.primary = latest;
            result = latest.toString();
         }

         output = result;
      }

      return output;
   }

   @Override
   public final void onPostExecute(Object value) {
      String result;
      switch (this.mode) {
      case 0:
         result = (String)value;
         this.notifyListener(result);
         break;
      default:
         result = (String)value;
         this.notifyListener(result);
      }

   }

   public HierarchyUpdateTask(AppHelper configHelper, HashSet tagSet, JSONObject payload, long minTime, int mode) {
      super(configHelper);
      this.mode = mode;
      this.tags = new HashSet(tagSet);
      this.payload = payload;
      this.minTime = minTime;
   }
   
}
