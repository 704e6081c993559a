/*
 * Provides shared empty arrays, binary searches over the first size elements of sorted int or long
 * arrays, and helpers that always throw IllegalArgumentException or IndexOutOfBoundsException.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final int[] EMPTY_INTS = new int[0];

    /**
     * Returns the index of a match, or ~insertion point (always negative) when absent. Example:
     * for {1, 3, 5}, size 3 and value 4, it checks index 1, then index 2, and returns ~2 = -3. The
     * first size entries must be ascending, and with duplicates any matching index may be
     * returned.
     */
    public static final int binarySearchInt(int[] array, int size, int value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even if lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    /**
     * Same contract for longs; size 0 skips the loop and returns ~0 = -1.
     */
    public static final int binarySearchLong(long[] array, int size, long value) {
        int val;
        Intrinsics.checkNotNullParameter(array, "array");
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal >= value) {
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
                continue;
            } else {
                val = mid + 1;
            }
            lo = val;
        }
        return ~lo;
    }

    public static final void require(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        throw new IllegalArgumentException(message);
    }

    public static final void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
