/*
 * Maps long keys to long values using two parallel arrays sorted by key, with live entries in
 * slots 0 to size - 1. Lookups, put and delete find a key by binary search through
 * LongArrayHelper; put inserts at the encoded insertion point, shifting later entries right, and
 * grows both arrays through BufferSizes.roundBufferSize when they are full. keyAt and valueAt
 * expose the entries in ascending key order for indexes 0 to size() - 1.
 */
package com.ss.android.download.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class SparseLongArray implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Ascending over the live slots; the binary searches depend on this order.
     */
    private long[] keys;

    /**
     * Number of live entries; slots from size up to the array length hold leftover data.
     */
    private int size;

    private long[] values;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SparseLongArray() {
        this(10);
    }

    public SparseLongArray(int initialCapacity) {
        // Zero capacity shares the empty arrays, and the first put grows them to 2 slots: 1 slot
        // is 8 bytes, and the smallest bucket that holds it is 20.
        if (initialCapacity == 0) {
            this.keys = LongArrayHelper.EMPTY_LONGS;
            this.values = LongArrayHelper.EMPTY_LONGS;
        } else {
            // The requested capacity is rounded up; a request for 3 is 24 bytes, the bucket is 52,
            // so 6 slots are allocated.
            initialCapacity = BufferSizes.roundBufferSize(initialCapacity);
            this.keys = new long[initialCapacity];
            this.values = new long[initialCapacity];
        }
        this.size = 0;
    }

    public SparseLongArray copy() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35984);
        if (patchProxyResult.isSupported)
            return (SparseLongArray)patchProxyResult.result;
        SparseLongArray sparseLongArray = null;
        try {
            // super.clone copies the fields, so the arrays are shared until each is cloned, which
            // gives the copy its own storage. The method returns null only if cloning throws.
            SparseLongArray sparseLongArray1 = (SparseLongArray)super.clone();
            sparseLongArray = sparseLongArray1;
            sparseLongArray1.keys = (long[])this.keys.clone();
            sparseLongArray = sparseLongArray1;
            sparseLongArray1.values = (long[])this.values.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {}
        return sparseLongArray;
    }

    public long get(long key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Long(key) }, this, changeQuickRedirect, false, 35982);
        // A missing key reads as 0, the same as a stored 0; getOrDefault with another default
        // tells them apart.
        return patchProxyResult.isSupported ? ((Long)patchProxyResult.result).longValue() : getOrDefault(key, 0L);
    }

    public long getOrDefault(long paramLong1, long defaultValue) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Long(paramLong1), new Long(defaultValue) }, this, changeQuickRedirect, false, 35980);
        if (patchProxyResult.isSupported)
            return ((Long)patchProxyResult.result).longValue();
        paramLong1 = LongArrayHelper.binarySearch(this.keys, this.size, paramLong1);
        return (paramLong1 < 0) ? defaultValue : this.values[(int)paramLong1];
    }

    public void delete(long paramLong) {
        if (PatchProxy.proxy(new Object[] { new Long(paramLong) }, this, changeQuickRedirect, false, 35977).isSupported)
            return;
        paramLong = LongArrayHelper.binarySearch(this.keys, this.size, paramLong);
        // An absent key leaves the map unchanged.
        if (paramLong >= 0)
            removeAt((int)paramLong);
    }

    public void removeAt(int index) {
        if (PatchProxy.proxy(new Object[] { new Integer(index) }, this, changeQuickRedirect, false, 35986).isSupported)
            return;
        // Shifts the later entries left by one; index must lie between 0 and size - 1, and the old
        // last slot keeps a leftover copy beyond the live range.
        System.arraycopy(this.keys, index + 1, this.keys, index, this.size - (index + 1));
        System.arraycopy(this.values, index + 1, this.values, index, this.size - (index + 1));
        this.size--;
    }

    public void put(long key, long value) {
        if (PatchProxy.proxy(new Object[] { new Long(key), new Long(value) }, this, changeQuickRedirect, false, 35978).isSupported)
            return;
        int index = LongArrayHelper.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            // An existing key is overwritten in place, so keys stay unique.
            this.values[index] = value;
        } else {
            // a negative search result encodes the insertion point as its complement
            index ^= 0xFFFFFFFF;
            if (this.size >= this.keys.length)
                grow(this.size + 1);
            // Shift the tail right one slot to free the slot at index. This is skipped when appending at the
            // end.
            if (this.size - index != 0) {
                System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }
            this.keys[index] = key;
            this.values[index] = value;
            this.size++;
        }
    }

    public int size() {
        return this.size;
    }

    public long keyAt(int index) {
        return this.keys[index];
    }

    public long valueAt(int index) {
        return this.values[index];
    }

    private void grow(int capacity) {
        if (PatchProxy.proxy(new Object[] { new Integer(capacity) }, this, changeQuickRedirect, false, 35985).isSupported)
            return;
        // The whole old arrays are copied, spare slots included. Growing from 14 full slots asks
        // for 15, which is 120 bytes; that exceeds 116, so the bucket is 244 and the new capacity
        // is 30.
        capacity = BufferSizes.roundBufferSize(capacity);
        long[] newKeys = new long[capacity];
        long[] newValues = new long[capacity];
        System.arraycopy(this.keys, 0, newKeys, 0, this.keys.length);
        System.arraycopy(this.values, 0, newValues, 0, this.values.length);
        this.keys = newKeys;
        this.values = newValues;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35983);
        if (patchProxyResult.isSupported)
            return (String)patchProxyResult.result;
        if (size() <= 0)
            return "{}";
        // Reserves about 28 characters per entry; the output looks like {1=10, 5=50}.
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        for (int b = 0; b < this.size; b++) {
            if (b > 0)
                stringBuilder.append(", ");
            stringBuilder.append(keyAt(b));
            stringBuilder.append('=');
            stringBuilder.append(valueAt(b));
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
