/*
 * Builds two ordinal-to-label tables, one for EnumConfig and one for AppType. Each gives three
 * named constants the labels 1 to 3 and leaves the rest at 0. ALLOW_ID is label 3 in the first
 * table but label 2 in the second.
 */
package app.enums;

import types.AppType;

public abstract class EnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] configMapping = new int[EnumConfig.values().length];
        configMapping[EnumConfig.DISABLE_ID.ordinal()] = 1;
        configMapping[EnumConfig.FALLBACK.ordinal()] = 2;
        configMapping[EnumConfig.ALLOW_ID.ordinal()] = 3;
        $EnumSwitchMapping$0 = configMapping;
        int[] typeMapping = new int[AppType.values().length];
        typeMapping[AppType.DISABLE_ID.ordinal()] = 1;
        typeMapping[AppType.ALLOW_ID.ordinal()] = 2;
        typeMapping[AppType.LEGACY.ordinal()] = 3;
        $EnumSwitchMapping$1 = typeMapping;
    }
}
