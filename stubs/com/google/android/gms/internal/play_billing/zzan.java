// Stand-in for Google Play Billing internals (not served here): list, bundle and logging helpers the client uses.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

/** Iterables. */
public final class zzan {
    public static <T> T zza(Iterable<? extends T> iterable, T defaultValue) {
        Iterator<? extends T> iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}
