package app.random;

import java.util.Random;

/** Stand-in for kotlin-stdlib's FallbackThreadLocalRandom storage: one java.util.Random per thread. */
public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
