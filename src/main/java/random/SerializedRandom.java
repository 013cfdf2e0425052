/*
 * The serialized form of DefaultRandom; readResolve turns it back into the shared
 * RandomBase.DEFAULT_RANDOM.
 */
package random;

import java.io.Serializable;

public final class SerializedRandom implements Serializable {
    public static final SerializedRandom INSTANCE = new SerializedRandom();
    private static final long serialVersionUID = 0;

    private final Object readResolve() {
        return RandomBase.DEFAULT_RANDOM;
    }
}
