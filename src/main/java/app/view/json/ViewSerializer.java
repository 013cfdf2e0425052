/*
 * Contract for writing a View out as a JSONObject and for binding a JSONObject to a target View,
 * using a ViewVisitor and two flags.
 */
package app.view.json;

import android.view.View;

import app.measure.ViewVisitor;

import org.json.JSONObject;

public interface ViewSerializer {
    JSONObject toJson(View view);
    void bindView(View target, JSONObject json, ViewVisitor listener, boolean option, boolean extraOption);
}
