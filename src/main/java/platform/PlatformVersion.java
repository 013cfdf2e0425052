package platform;

import android.os.Build;

/**
 * The Android API level the platform-specific implementations are chosen by; null when it cannot
 * be read (off Android), which callers treat as the newest platform.
 */
public final class PlatformVersion {
    public static final Integer current = readApiVersion();

    private PlatformVersion() {
    }

    private static Integer readApiVersion() {
        try {
            return Integer.valueOf(Build.VERSION.SDK_INT);
        } catch (Throwable notAndroid) {
            return null;
        }
    }
}
