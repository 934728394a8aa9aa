/*
 * Two-dimensional grid of bits, packed row by row into an int array. Each row uses rowSize ints,
 * and cell (x, y) is bit x mod 32 of bits[y * rowSize + x / 32]. The checked constructor derives
 * rowSize from width. The four-argument constructor takes all fields as given and backs clone,
 * which copies the array so the copy is independent.
 */
package util.bits;

import java.util.Arrays;

final public class BitMatrix  implements Cloneable  {

    //PUBLIC

    @Override
    final public String toString() {

        StringBuilder result = new StringBuilder(   ((width + 1) * height));

        for (int y = 0; y < height; y++) {

            int offset = y * rowSize;

            for (int x = 0; x < width; x++) {

                // Each set cell prints as X and a space, and each clear cell as two spaces.
                boolean isSet = (bits[(offset + (x / 32))] >>> (x & 0x1F) & 1) != 0;

                result.append(isSet ? "X " : "  ");
            }
            result.append("\n");
        }

        return result.toString();
    }

    public BitMatrix(int width, int height) {

        if ((width < 1) || (height < 1)) throw new IllegalArgumentException("Both dimensions must be greater than 0");

        this.width=width;
        this.height=height;
        // Rounds up to whole ints: width 33 gives (33 + 31) / 32 = 2 ints per row, with one bit
        // used in the second.
        this.rowSize=(width + 31) / 32;
        this.bits=(new int[(rowSize * height)]);
    }

    public BitMatrix(int width, int height, int rowSize, int[]bits) {

        super();

        this.width=width;
        this.height=height;
        this.rowSize=rowSize;
        this.bits=bits;
    }

    @Override
    final public Object clone() {
        return new BitMatrix(width, height, rowSize, bits.clone());
    }

    @Override
    final public boolean equals(Object other) {

        if (!(other instanceof BitMatrix )) { return false; }

        BitMatrix that = (BitMatrix) other;

        return (width == that.width) && (height == that.height) && (rowSize == that.rowSize) && Arrays.equals(this.bits, that.bits);
    }

    @Override
    final public int hashCode() {
        int hash=width;
        hash=31 * hash + width;
        hash=31 * hash + height;
        hash=31 * hash + rowSize;
        hash=31 * hash + Arrays.hashCode(bits);
        return hash;
    }

    public  int   width; //width in bits
    public  int   height;
    public  int   rowSize;//ints per row
    public  int[] bits;

}
