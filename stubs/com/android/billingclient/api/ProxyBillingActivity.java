// Stand-in for Google Play Billing (not served here): the client connects, queries find no purchases and no products, a purchase answers "item unavailable".
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** Would show the store's purchase screen; closes at once. */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
