package app.random;

import java.util.Random;

/**
 * 从存储中取得 Random 的随机数产生器
 */
public final class ThreadLocalRandomProvider extends RandomProvider {
    public final RandomStorage randomStorage = new RandomStorage();

    @Override
    public final Random getRandom() {
        // A value that is not a Random fails the cast; a null one makes nextInt throw
        // NullPointerException.
        Object obj = randomStorage.get();
        return (Random) obj;
    }
}
