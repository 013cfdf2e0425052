/*
 * Takes an Android MotionEvent and returns a boolean result.
 */
package mraid;

import android.view.MotionEvent;

public interface TouchHandler {
    boolean onTouch(MotionEvent motionEvent);
}
