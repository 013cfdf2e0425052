// Stand-in for Google Play Billing internals (not served here): list, bundle and logging helpers the client uses.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Immutable lists. */
public final class zzai {
    public static <E> List<E> zzk() {
        return Collections.emptyList();
    }

    public static <E> List<E> zzj(List<? extends E> list) {
        return Collections.unmodifiableList(new ArrayList<E>(list));
    }
}
