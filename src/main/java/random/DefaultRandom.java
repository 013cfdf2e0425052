/*
 * The shared default generator. It forwards bit, int, ranged int and unbounded long draws to the
 * platform generator chosen in RandomBase. It serializes as the SerializedRandom singleton, which
 * resolves back to RandomBase.DEFAULT_RANDOM, so deserializing yields that same shared instance.
 */
package random;

import java.io.Serializable;

public final class DefaultRandom extends RandomBase implements Serializable {
    @Override // random.RandomBase
    public final long nextLong(long from, long until) {
        throw null;
    }

    private final Object writeReplace() {
        return SerializedRandom.INSTANCE;
    }

    @Override // random.RandomBase
    public final int nextBits(int bitCount) {
        return RandomBase.PLATFORM_RANDOM.nextBits(bitCount);
    }

    @Override // random.RandomBase
    public final int nextInt() {
        return RandomBase.PLATFORM_RANDOM.nextInt();
    }

    @Override // random.RandomBase
    public final int nextInt(int from, int until) {
        return RandomBase.PLATFORM_RANDOM.nextInt(from, until);
    }

    @Override // random.RandomBase
    public final long nextLong() {
        return RandomBase.PLATFORM_RANDOM.nextLong();
    }
}
