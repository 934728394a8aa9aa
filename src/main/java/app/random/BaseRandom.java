package app.random;

import java.io.Serializable;

import platform.RandomFactory;

/**
 * 随机数产生器的基类
 */
public abstract class BaseRandom {
    /**
     * Holds no state of its own; every draw is taken from sharedSource when the call is made.
     */
    public static final class DefaultRandom extends BaseRandom implements Serializable {
        @Override
        public final int nextInt() {
            return BaseRandom.sharedSource.nextInt();
        }

        @Override
        public final int nextPercent() {
            throw null;
        }
    }

    /**
     * Returns the next pseudorandom, uniformly distributed [Int] value between 0 and 100 (both inclusive)
     * from this random number generator's sequence.
     *
     */
    public int nextPercent() {
        int i;
        int rand;
        // This is rejection sampling. i is in 0..2^31-1, and i - rand is the start of its block of
        // 101 values. Since 101 * 21262214 = 2147483614, the last block holds only 34 values. For
        // those, i - rand + 100 overflows to a negative number and the draw is retried, which
        // keeps 0..100 uniform.
        do {
            i = nextInt() >>> 1;
            rand = i % 101;
        } while (i - rand + 100 < 0);
        return 0 + rand;
    }

    public abstract int nextInt();

    /**
     * 全局默认的随机数产生器，委托给共享的随机数产生器
     */
    public static final DefaultRandom provider;
    /**
     * 全局的共享的随机数产生器
     */
    public static final BaseRandom sharedSource;

    static {
        // provider is built before sharedSource is assigned. Its nextInt reads sharedSource on
        // every call, so it must not be used inside this initializer.
        provider = new DefaultRandom();
        sharedSource = RandomFactory.instance.create();
    }
}
