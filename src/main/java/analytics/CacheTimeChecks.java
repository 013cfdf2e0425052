/*
 * Answers whether timestamps stored in the shared AppPrefs have aged past a limit. Each check
 * subtracts a stored millisecond stamp from System.currentTimeMillis() and compares the difference
 * strictly with 300000 or 900000. The checks named OrUnset return true at once when the stamp is
 * 0. The others also return true for 0, because the difference is then the whole current time. The
 * many short methods further down only forward to these checks under other names, so each
 * feature's due state comes from exactly one stamp.
 */
package analytics;

import android.content.Context;

import com.jallavan.junkfiles.mireria.junk.dradavo.App;
import settings.SettingsHolder;

// Checks whether stored timestamps are older than 5 (300000 ms) or 15 (900000 ms) minutes.
public abstract class CacheTimeChecks {
    public static final AppPrefs prefs;

    static {
        Context context = App.appContext;
        prefs = SettingsHolder.getPrefs();
    }

    public static boolean isLongCacheExpired() {
        AppPrefs prefs = CacheTimeChecks.prefs;
        // Worked example: a stamp written 1,000,000 ms ago gives 1,000,000 > 900000, so the result
        // is true. A stamp written exactly 900,000 ms ago hits the limit and returns false,
        // because the test is strict.
        return ((System.currentTimeMillis() - ((Number) prefs.longCacheTime.getValue(prefs, AppPrefs.delegatedProperties[107])).longValue()) > 900000);
    }

    public static boolean isShortCacheExpiredOrUnset() {
        // The getter is called twice, once for the zero test and once for the age. A stamp set
        // 200000 ms ago returns false, and one set 300001 ms ago returns true.
        return ((CacheTimeChecks.prefs.getBatterySaverTime2() == 0) || (System.currentTimeMillis() - CacheTimeChecks.prefs.getBatterySaverTime2()) > 300000);
    }

    public static boolean isCacheTime26ExpiredOrUnset() {
        AppPrefs prefs = CacheTimeChecks.prefs;
        // The delegated property is read twice. A stored 0 short-circuits the || so no age is
        // computed.
        return ((((Number) prefs.cacheTime26.getValue(prefs, AppPrefs.delegatedProperties[26])).longValue() == 0) || (System.currentTimeMillis() - ((Number) prefs.cacheTime26.getValue(prefs, AppPrefs.delegatedProperties[26])).longValue()) > 300000);
    }

    public static boolean isCacheTime22Expired() {
        AppPrefs prefs = CacheTimeChecks.prefs;
        // A stamp later than the current time gives a negative difference, so the check stays
        // false until the clock passes stamp + 300000.
        return (System.currentTimeMillis() - ((Number) prefs.cacheTime22.getValue(prefs, AppPrefs.delegatedProperties[22])).longValue()) > 300000;
    }

    public static boolean isMireRiaTimeExpiredOrUnset() {
        return ((CacheTimeChecks.prefs.getMireRiaTime2() == 0) || (System.currentTimeMillis() - CacheTimeChecks.prefs.getMireRiaTime2()) > 300000);
    }

    public static boolean isCacheTime20ExpiredOrUnset() {
        AppPrefs prefs = CacheTimeChecks.prefs;
        return ((((Number) prefs.cacheTime20.getValue(prefs, AppPrefs.delegatedProperties[20])).longValue() == 0) || (System.currentTimeMillis() - ((Number) prefs.cacheTime20.getValue(prefs, AppPrefs.delegatedProperties[20])).longValue()) > 300000);
    }

    public static boolean isCacheTime27ExpiredOrUnset() {
        AppPrefs prefs = CacheTimeChecks.prefs;
        return ((((Number) prefs.cacheTime27.getValue(prefs, AppPrefs.delegatedProperties[27])).longValue() == 0) || (System.currentTimeMillis() - ((Number) prefs.cacheTime27.getValue(prefs, AppPrefs.delegatedProperties[27])).longValue()) > 300000);
    }

    public static boolean isCacheTime21Expired() {
        AppPrefs prefs = CacheTimeChecks.prefs;
        return (System.currentTimeMillis() - ((Number) prefs.cacheTime21.getValue(prefs, AppPrefs.delegatedProperties[21])).longValue()) > 300000;
    }

    public static boolean isCacheTime25ExpiredOrUnset() {
        AppPrefs prefs = CacheTimeChecks.prefs;
        return ((((Number) prefs.cacheTime25.getValue(prefs, AppPrefs.delegatedProperties[25])).longValue() == 0) || (System.currentTimeMillis() - ((Number) prefs.cacheTime25.getValue(prefs, AppPrefs.delegatedProperties[25])).longValue()) > 300000);
    }

    public static boolean isCacheTime23Expired() {
        AppPrefs prefs = CacheTimeChecks.prefs;
        return (System.currentTimeMillis() - ((Number) prefs.cacheTime23.getValue(prefs, AppPrefs.delegatedProperties[23])).longValue()) > 300000;
    }

    public static boolean isLargeFilesUsedTimeExpired() {
        // There is no zero test: an unset stamp of 0 makes the age the full current time, so this
        // returns true.
        return (System.currentTimeMillis() - CacheTimeChecks.prefs.getLargeFilesUsedTime2()) > 900000L;
    }

    /** The one stored settings instance these checks read. */
    public static AppPrefs getPrefs() {
        return prefs;
    }

    /** The home screen's name for isMireRiaTimeExpiredOrUnset: no junk clean in the last 5 minutes. */
    public static boolean isFCacheExpiredOrUnset() {
        return isMireRiaTimeExpiredOrUnset();
    }

    /** The quit prompt's name for isLargeFilesUsedTimeExpired: 15 minutes since the large-file scan. */
    public static boolean isHLongCacheExpired() {
        return isLargeFilesUsedTimeExpired();
    }

    // The result screen asks by feature whether its card is due; each is the check of that
    // feature's stamp above.

    public static boolean isDeepCleanDue() {
        // Deep clean and large files use the 15-minute limit. Every other card here uses the
        // 5-minute one.
        return isLongCacheExpired();
    }

    public static boolean isMireRiaDue() {
        return isMireRiaTimeExpiredOrUnset();
    }

    public static boolean isBatteryDue() {
        return isShortCacheExpiredOrUnset();
    }

    public static boolean isLargeFilesDue() {
        return isLargeFilesUsedTimeExpired();
    }

    public static boolean isSimilarDue() {
        // Similar, image compress and video compress forward to checks without the zero shortcut,
        // while speed test, clock and screenshots use OrUnset variants. Both kinds give true for a
        // stamp of 0.
        return isCacheTime21Expired();
    }

    public static boolean isImageCompressDue() {
        return isCacheTime22Expired();
    }

    public static boolean isVideoCompressDue() {
        return isCacheTime23Expired();
    }

    public static boolean isSpeedTestDue() {
        return isCacheTime25ExpiredOrUnset();
    }

    public static boolean isClockDue() {
        return isCacheTime26ExpiredOrUnset();
    }

    public static boolean isScreenshotsDue() {
        return isCacheTime27ExpiredOrUnset();
    }

    /**
     * The toolbar notification's name for isLongCacheExpired: the junk icon turns red (after a
     * size check) only when no junk clean ran in the last 15 minutes, as on the junk widget.
     */
    public static boolean isTimeToCheck() {
        return isLongCacheExpired();
    }
}
