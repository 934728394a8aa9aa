package platform;

import app.random.BaseRandom;
import app.random.ThreadLocalRandomProvider;

/**
 * Stand-in for kotlin-stdlib's platform implementations (kotlin.internal.PlatformImplementations
 * .defaultPlatformRandom()), over the project's copy of the thread-local random.
 */
public final class RandomFactory {
    public static final RandomFactory instance = new RandomFactory();

    public BaseRandom create() {
        return new ThreadLocalRandomProvider();
    }
}
