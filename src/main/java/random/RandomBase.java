/*
 * Base for the generators: subclasses supply nextBits and nextInt, and nextLong plus the ranged
 * int and long draws are built from them. The static block creates the shared default instance. It
 * also picks the platform generator: the modern one when the version is unknown or at least 34,
 * the legacy one otherwise.
 */
package random;

import bundles.SafetyRepositoryHolder;
import platform.PlatformVersion;
import platformrandom.ModernJavaRandom;

public abstract class RandomBase {
    public static final DefaultRandom DEFAULT_RANDOM;
    public static final JavaRandomBase PLATFORM_RANDOM;

    static {
        JavaRandomBase platformRandom;
        DEFAULT_RANDOM = new DefaultRandom();
        Integer version = PlatformVersion.current;
        if (version == null || version.intValue() >= 34) {
            platformRandom = new ModernJavaRandom();
        } else {
            platformRandom = new LegacyJavaRandom();
        }
        PLATFORM_RANDOM = platformRandom;
    }

    public int nextInt(int from, int until) {
        int offset;
        if (until <= from) {
            throw new IllegalArgumentException(SafetyRepositoryHolder.createRangeErrorMessage(from, until).toString());
        }
        // The span overflows when it exceeds Integer.MAX_VALUE; a span of exactly 2^31 becomes
        // MIN_VALUE, which still passes the power-of-two test.
        int range = until - from;
        if (range > 0 || range == Integer.MIN_VALUE) {
            // A power-of-two range takes exactly log2(range) bits, so range 8 draws 3 bits, 0..7,
            // with no rejection.
            if (((-range) & range) == range) {
                offset = nextBits(31 - Integer.numberOfLeadingZeros(range));
            } else {
                int bits;
                do {
                    // The sum overflows negative only for draws in the last incomplete block of
                    // range-sized blocks; rejecting those keeps every offset equally likely.
                    bits = nextInt() >>> 1;
                    offset = bits % range;
                } while ((bits - offset) + (range - 1) < 0);
            }
            return from + offset;
        }
        // The range overflows int: draw until the value falls inside it
        int value;
        do {
            value = nextInt();
        } while (from > value || value >= until);
        return value;
    }

    public long nextLong() {
        // The low int is added as signed, so a negative low half lowers the high half by one.
        return (((long) nextInt()) << 32) + nextInt();
    }

    public long nextLong(long from, long until) {
        if (until <= from) {
            throw new IllegalArgumentException(SafetyRepositoryHolder.createLongRangeErrorMessage(from, until).toString());
        }
        long range = until - from;
        if (range > 0) {
            long offset;
            // Draws bits from whichever half holds the single set bit: range 2^40 has low 0 and
            // high 256, giving 8 high bits plus a full unsigned low int.
            if (((-range) & range) == range) {
                int low = (int) range;
                int high = (int) (range >>> 32);
                if (low != 0) {
                    offset = nextBits(31 - Integer.numberOfLeadingZeros(low)) & 4294967295L;
                } else if (high != 1) {
                    offset = (((long) nextBits(31 - Integer.numberOfLeadingZeros(high))) << 32) + (nextInt() & 4294967295L);
                } else {
                    offset = nextInt() & 4294967295L;
                }
            } else {
                long bits;
                do {
                    bits = nextLong() >>> 1;
                    offset = bits % range;
                } while ((bits - offset) + (range - 1) < 0);
            }
            return from + offset;
        }
        // The range overflows long: draw until the value falls inside it
        long value;
        do {
            value = nextLong();
        } while (from > value || value >= until);
        return value;
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextInt();
}
