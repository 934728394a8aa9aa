/*
 * Generates ints with xorwow: five state words are shifted and mixed on each call, and a counter
 * that grows by 362437 is added to the output. The constructor seeds from two ints and discards
 * the first 64 outputs.
 */
package app.random;

import java.io.Serializable;

/**
 * xorwow 算法的伪随机数产生器：160 位状态加一个 32 位计数器。
 */
public final class XorWowRandom extends BaseRandom implements Serializable {
    public int state0;
    public int state1;
    public int state2;
    public int state3;
    public int state4;
    public int counter;

    /**
     * Initial state must have at least one non-zero element.
     *
     * @throws IllegalArgumentException if the seed is not valid.
     */

    public XorWowRandom(int seedEntropyFromClock, int seedEntropyFromNano) {

        state0 = seedEntropyFromClock;
        state1 = seedEntropyFromNano;
        state2 = 0;
        state3 = 0;

        // Shifts bind tighter than ^, so seeds 1 and 32 give 1024 ^ 2 = 1026.
        int codeIdentityHashCode = seedEntropyFromClock << 10 ^ seedEntropyFromNano >>> 4;
        int remainingState = 0;

        // state4 is the complement of seed0, so at least one of state0 and state4 is nonzero for
        // any seed; seed0 0 gives state4 -1.
        state4 = ~seedEntropyFromClock;

        boolean gt0 = (seedEntropyFromClock != 0);
        boolean gt2 = (seedEntropyFromNano != 0);
        boolean gt4 = (state4 != 0);

        final boolean isValidState = gt0 || gt2 || remainingState != 0 || gt4;
        if (!isValidState)
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");

        this.counter = codeIdentityHashCode;

        // 预先丢弃前 64 个输出
        for (int i = 0; i < 64; i++) nextInt();
    }

    @Override
    public final int nextInt() {
        int currentState = this.state0;
        int previousState = this.state4;

        currentState = currentState ^ (currentState >>> 2);
        this.state0 = this.state1;
        this.state1 = this.state2;
        this.state2 = this.state3;

        this.state3 = previousState;
        this.state4 = currentState ^ (currentState << 1) ^ previousState ^ (previousState << 4);

        // The counter wraps on overflow, and the result is the new state4 plus the updated
        // counter.
        return this.state4 + (counter += 362437);
    }
}
