/*
 * Home-screen widget provider. On each update broadcast it passes every widget id to d_2.q, along
 * with the context and the widget manager. Enabling the widget adds nothing to the framework's
 * default handling.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.bumptech.glide.d_2;

public final  class JunkWidget extends AppWidgetProvider {
    public static final int ZERO_VALUE = 0;

    @Override
    public final void onEnabled(final Context context) {
        super.onEnabled(context);
    }

    @Override
    public final void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] allWidgetIds) {
        super.onUpdate(context, appWidgetManager, allWidgetIds);
        // A null id array, manager or context skips the call for each widget, and an empty id
        // array does nothing.
        if (allWidgetIds != null && appWidgetManager != null) {
            for (int id : allWidgetIds) {
                if (context != null) {
                    d_2.q(context, appWidgetManager, id);
                }
            }
        }
    }
}
