/*
 * Integer helpers for state codes where 0 is not valid. Each arithmetic or comparison helper
 * throws a NullPointerException through `throw null` when a checked code is 0. copyCodes returns
 * the first count entries of the sequence 1 to 16.
 */
package app.callbacks2;

public final class StateCodes {
    public static final int[] codes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    public static int subtractCode(int code, int other) {
        // Both codes must be non-zero, and the result is their plain difference: (5, 2) gives 3.
        if (code != 0 && other != 0) {
            return code - other;
        }
        throw null;
    }

    public static boolean matchesCode(int code, int other) {
        // Only the first code is checked for zero, so matchesCode(3, 0) returns false instead of
        // throwing.
        if (code != 0) {
            return code == other;
        }
        throw null;
    }

    public static int decrement(int code) {
        if (code != 0) {
            return code - 1;
        }
        throw null;
    }

    /**
     * A count above 16 makes arraycopy throw, and a negative count fails when the array is
     * allocated.
     */
    public static int[] copyCodes(int count) {
        int[] copy = new int[count];
        System.arraycopy(codes, 0, copy, 0, count);
        return copy;
    }
}
