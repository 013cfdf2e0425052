/*
 * Ordinals 0, 1 and 2 of Mode get labels 1, 2 and 3. Any further ordinal keeps the array default
 * of 0.
 */
package analytics;

import modes.Mode;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$modes$Mode;

    // Maps ordinals of Mode to switch case labels.
    static {
        int[] mapping = new int[Mode.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignore) { }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignore) { }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignore) { }
        $SwitchMap$modes$Mode = mapping;
    }
}
