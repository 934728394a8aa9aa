package app.random;

import java.util.Random;

/**
 * 基于 java.util.Random 的随机数产生器
 */
public abstract class RandomProvider extends BaseRandom {
    public abstract Random getRandom();

    /**
     * nextInt is final, so subclasses can change only the Random that getRandom returns.
     */
    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }
}
