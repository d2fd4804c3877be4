// Stand-in for the download SDK's long-array helpers (outside code): the shared empty array and a binary search over the used part of a sorted array.
package com.ss.android.download.util;

public class LongArrayHelper {
    public static final long[] EMPTY_LONGS = new long[0];

    /** Index of value in the first size entries, or the bitwise complement of where it would be inserted. */
    public static int binarySearch(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
