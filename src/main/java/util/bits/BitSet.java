/*
 * Growable sequence of bits packed into ints. size counts the bits appended so far, and the array
 * may hold spare capacity. Bit i lives in bits[i / 32] at position i mod 32. appendBit and
 * appendBits grow the array through ensureCapacity before writing, and get reads without checking
 * size.
 */
package util.bits;

import java.util.Arrays;

final public class BitSet implements Cloneable{

    //UTIL

    final public static int[]EMPTY_BITS = new int[0];

    //PUBLIC

    public BitSet(){
        super();

        this.size=0;
        this.bits=EMPTY_BITS;
    }

    public BitSet(int[] bits, int size) {
        this.bits=bits;
        this.size=size;
    }

    final public boolean get(int index) {
        return (bits[(index / 32)] & (1 << (index & 0x1F))) != 0;
    }

    final public void appendBit(boolean bit) {
        ensureCapacity((size + 1));

        if (bit) { bits[(size / 32)] |= (1 << (size & 0x1F)); }

        size+=1;
    }

    final public void appendBits(int value, int numBits) {
        if ((numBits < 0) || (numBits > 32)) { throw new IllegalArgumentException("Num bits must be between 0 and 32"); }

        int oldSize = size;

        ensureCapacity((oldSize + numBits));

        int i = numBits   ;
            i = i - 1     ;

        // most significant bit first
        for (;i >= 0; i--) {
            // Value 5 with numBits 3 on an empty set stores 1, 0, 1, so get(0) and get(2) are true
            // and get(1) is false.
            if(((1 << i) & value) != 0) { bits[(oldSize / 32)] |= 1 << (oldSize & 0x1f);}

            oldSize += 1;
        }

        this.size=oldSize;
    }

    @Override
    final public Object clone() {
        return new BitSet(bits.clone(), size);
    }

    @Override
    final public boolean equals(Object other) {
        if (!(other instanceof BitSet)) {
            return false;
        }
        return (size == ((BitSet) other).size) && Arrays.equals(bits, ((BitSet) other).bits);
    }

    @Override
    final public int hashCode() {
        return 31 * size + Arrays.hashCode(bits);
    }

    @Override
    final public String toString() {

        StringBuilder result = new StringBuilder(size + (size / 8) + 1);

        for (int i=0; i < size; i+=1) {
            // A space comes before every group of eight bits, including the first, so 10 bits
            // print as a space, eight marks, a space and two marks.
            if ((i & 0x07)==0) { result.append(' ');}
            result.append(get(i) ? 'X' : '.');
        }
        return result.toString();
    }

    public      int[]bits;
    public      int  size;

    final public void ensureCapacity(int size) {

        if (size > (bits.length * 32)) {
            // Adds about a third of headroom: size 33 gives ceil(44 + 31) = 75, and 75 / 32 = 2
            // ints.
            int[] newBits= new int[(((int)Math.ceil( (size / 0.75f) + 31) / 32))];

            System.arraycopy(bits,0,newBits,0,bits.length);

            this.bits=newBits;
        }
    }
}
