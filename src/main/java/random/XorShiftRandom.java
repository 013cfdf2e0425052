/*
 * A serializable shift-register generator. Five int state words slide down one slot per draw, and
 * a counter that grows by 362437 is added to each output.
 */
package random;

import java.io.Serializable;

public final class XorShiftRandom extends RandomBase implements Serializable {
    private static final long serialVersionUID = 0;
    public int addend;
    public int state0;
    public int state1;
    public int state2;
    public int state3;
    public int state4;

    @Override // random.RandomBase
    public final int nextBits(int bitCount) {
        // Same top-bits extraction as JavaRandomBase, applied to this generator's own nextInt.
        return (nextInt() >>> (32 - bitCount)) & ((-bitCount) >> 31);
    }

    @Override // random.RandomBase
    public final int nextInt() {
        int first = this.state0;
        int shifted = first ^ (first >>> 2);
        this.state0 = this.state1;
        this.state1 = this.state2;
        this.state2 = this.state3;
        int last = this.state4;
        this.state3 = last;
        // Mixes the shifted oldest word with the newest, so state4 always holds the latest word.
        int next = ((shifted ^ (shifted << 1)) ^ last) ^ (last << 4);
        this.state4 = next;
        int counter = this.addend + 362437;
        this.addend = counter;
        return next + counter;
    }
}
