/*
 * Reacts to package broadcasts. When an app is installed and getJunkSize reports more than 1.0E8,
 * it starts scanJunk, and StoreResultCallback places the result in ScanResultHolder. Removals are
 * received but change nothing.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.notify.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.jallavan.junkfiles.mireria.junk.dradavo.App

import util.getJunkSize
import util.scanJunk

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return

        intent.data?.schemeSpecificPart
        val action = intent.action

        when (action) {
            Intent.ACTION_PACKAGE_REMOVED -> {
            }

            Intent.ACTION_PACKAGE_ADDED -> {
                if (getJunkSize(App.getContext()) > 1.0E8) {
                    scanJunk(App.getContext(), StoreResultCallback)
                }
            }
        }
    }
}
