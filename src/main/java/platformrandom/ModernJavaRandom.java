/*
 * Each call fetches the calling thread's ThreadLocalRandom anew, so this generator keeps no state
 * or lock of its own.
 */
package platformrandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.JavaRandomBase;

/** The platform generator on API 34 and later: the calling thread's ThreadLocalRandom. */
public final class ModernJavaRandom extends JavaRandomBase {
    @Override
    public Random getJavaRandom() {
        return ThreadLocalRandom.current();
    }

    @Override
    public int nextInt(int from, int until) {
        // The result lies in [from, until); a from not below until throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public long nextLong(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }
}
