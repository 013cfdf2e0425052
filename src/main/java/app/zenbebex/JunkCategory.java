/*
 * Categories that junk items are sorted into, with NULL first at ordinal 0.
 */
package app.zenbebex;

public enum JunkCategory {
    NULL,
    APK,
    BLUR,
    SCREENSHOTS,
    EMPTY,
    VIDEO,
    AUDIO,
    DOWNLOAD;

    JunkCategory(){}
}
