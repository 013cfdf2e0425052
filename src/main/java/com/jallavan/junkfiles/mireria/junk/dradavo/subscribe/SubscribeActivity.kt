/*
 * Sets up the premium offer screen: each control gets its own SubscribeClickListener, a page-view
 * event is logged, and the shared billing client is connected only when PurchaseHandler reports no
 * connection, with the setup result passed on to PackageHelper.
 */
package com.jallavan.junkfiles.mireria.junk.dradavo.subscribe

import analytics.AnalyticsLogger
import analytics.PackageHelper
import analytics.PurchaseHandler
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.subscribe.billing.SubscribeClickListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.jallavan.junkfiles.mireria.junk.dradavo.R

/**
 * The premium offer: back, privacy page, restore and start buttons (SubscribeClickListener actions
 * 0 to 3). Opening it connects the billing client when it is not connected yet, which also
 * re-checks the user's purchases.
 */
class SubscribeActivity : AppCompatActivity() {
    val logTag = "SubscribeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe)
        // The second argument picks the listener's action, so each control is bound to its own
        // number.
        findViewById<View>(R.id.iv_back).setOnClickListener(SubscribeClickListener(this, 0))
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(SubscribeClickListener(this, 1))
        findViewById<TextView>(R.id.tv_restore).setOnClickListener(SubscribeClickListener(this, 2))
        findViewById<View>(R.id.btn_start).setOnClickListener(SubscribeClickListener(this, 3))
        AnalyticsLogger.logEvent("VIP_PAGE")

        // Skipping when already connected keeps a second connection from being started on the
        // shared client.
        if (!PurchaseHandler.connected) {
            PurchaseHandler.billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // When getInstance returns null, the setup result is dropped.
                    PackageHelper.getInstance()?.onBillingResult(billingResult)
                }

                override fun onBillingServiceDisconnected() {
                    // Clearing the flag lets the next opening of this screen connect again.
                    PurchaseHandler.connected = false
                }
            })
        }
    }
}
