// Stand-in for Google Play Billing internals (not served here): list, bundle and logging helpers the client uses.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

/** Logging and response-bundle reading. */
public final class zzb {
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The RESPONSE_CODE of a service bundle; 6 (error) without one. */
    public static int zzb(Bundle bundle, String tag) {
        if (bundle == null) return 6;
        Object code = bundle.get("RESPONSE_CODE");
        return code instanceof Integer ? (Integer) code : (code == null ? 0 : 6);
    }

    public static String zzg(Bundle bundle, String tag) {
        if (bundle == null) return "";
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
