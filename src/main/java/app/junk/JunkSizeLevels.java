/*
 * Maps a byte total to a level from "0" to "6" and a duration in milliseconds to a level from "0"
 * to "5". Each bucket's upper bound is exclusive.
 */
package app.junk;

import java.util.ArrayList;

public abstract class JunkSizeLevels {


    public static final ArrayList cache = new ArrayList<>();

    public static final String sizeLevel(long totalBytes) {
        // Only exactly zero gives "0". A negative total falls into "1" because it is below
        // 100_000.
        if (totalBytes == 0L) {
            return "0";  // 无垃圾
        } else if (totalBytes < 100_000L) {  // <100KB
            return "1";
        } else if (totalBytes < 1_000_000L) {  // <1MB
            return "2";
        } else if (totalBytes < 100_000_000L) {  // <100MB
            return "3";
        } else if (totalBytes < 500_000_000L) {  // <500MB
            return "4";
        } else if (totalBytes < 1_000_000_000L) {  // <1GB
            return "5";
        } else {
            return "6";  // ≥1GB
        }
    }

    /**
     * For example, 4999 ms gives "0", 5000 gives "1" and 45000 gives "3". Any negative value gives
     * "0".
     */
    public static final String timeLevel(long ms) {
        if (ms < 5000L) {
            return "0";
        } else if (ms < 10000L) {
            return "1";
        } else if (ms < 30000L) {
            return "2";
        } else if (ms < 60000L) {
            return "3";
        } else if (ms < 300000L) {
            return "4";
        } else {
            return "5";
        }
    }
}
