// Stand-in for Google Play Billing internals (not served here): list, bundle and logging helpers the client uses.
package com.google.android.gms.internal.play_billing;

/** Preconditions. */
public final class zzaa {
    public static <T> T zzc(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }
}
