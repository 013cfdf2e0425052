package random;

import java.util.Random;

/**
 * The platform generator before API 34: one java.util.Random per thread, so threads never contend
 * on a shared seed.
 */
public final class LegacyJavaRandom extends JavaRandomBase {
    private final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random getJavaRandom() {
        return implStorage.get();
    }
}
