/*
 * Exposes initialValue, a constant zero set in the static initializer.
 */
package svga;

import java.util.LinkedHashMap;

public abstract class ParserDefaults {
    public static final int initialValue;

    static {
        initialValue = 0;
        new LinkedHashMap();
    }
}
