/*
 * Wraps a subclass-supplied java.util.Random for int, long and bit draws.
 */
package random;

import java.util.Random;

public abstract class JavaRandomBase extends RandomBase {
    public abstract Random getJavaRandom();

    @Override // random.RandomBase
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one int; the mask zeroes the result for bitCount 0, and 3
        // bits give 0..7.
        return (getJavaRandom().nextInt() >>> (32 - bitCount)) & ((-bitCount) >> 31);
    }

    @Override // random.RandomBase
    public final int nextInt() {
        return getJavaRandom().nextInt();
    }

    @Override // random.RandomBase
    public final long nextLong() {
        return getJavaRandom().nextLong();
    }
}
