/*
 * Handles the broadcasts sent after a shortcut or widget has been pinned and turns each known
 * action into an analytics event. Both widget actions also record in the preferences that the
 * power-save widget was added, so either pin leaves that flag set to true.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.junk.junk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;

import settings.SettingsHolder;

import analytics.AnalyticsLogger;
import analytics.AppPrefs;

import kotlin.reflect.KProperty;

public final class WidgetAddBack extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, an intent with no action and any action not listed below are all ignored.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "ShortPinSuccess":
                    AnalyticsLogger.logEvent("SHORTCUT_CLK");
                    return;
                case "WidgetPinSuccess_1": {
                    Context appContext = App.appContext;
                    AppPrefs prefs = SettingsHolder.prefs();
                    // The property object from AppPrefs.properties is the second argument of the
                    // delegate's setValue, which follows Kotlin's delegated-property convention of
                    // receiver, property and value.
                    KProperty property = AppPrefs.properties[35];
                    prefs.hasAddPowerSaveWidgetDelegate.setValue(prefs, property, Boolean.TRUE);
                    AnalyticsLogger.logEvent("WIDGET1_CLK");
                    return;
                }
                case "WidgetPinSuccess_2": {
                    Context appContext = App.appContext;
                    AppPrefs prefs = SettingsHolder.prefs();
                    KProperty property = AppPrefs.properties[35];
                    prefs.hasAddPowerSaveWidgetDelegate.setValue(prefs, property, Boolean.TRUE);
                    AnalyticsLogger.logEvent("WIDGET2_CLK");
                    return;
                }
                default:
                    return;
            }
        }
    }
}
