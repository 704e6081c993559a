/*
 * Checks ArrayUtils.binarySearchLong: a found key gives its index, and a missing one gives the
 * complement of its insertion point, such as ~1 for 2 between 1 and 4.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayUtilsTest {
    @Test
    public void longSearchBelowAMiddleElementNarrowsTheUpperBound() {
        assertEquals(~0, ArrayUtils.binarySearchLong(new long[] {5L}, 1, 3L));
        assertEquals(1, ArrayUtils.binarySearchLong(new long[] {1L, 4L, 9L}, 3, 4L));
        assertEquals(~1, ArrayUtils.binarySearchLong(new long[] {1L, 4L, 9L}, 3, 2L));
    }
}
