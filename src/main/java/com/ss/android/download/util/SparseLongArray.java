package com.ss.android.download.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Map from long keys to long values held in two parallel arrays. keys[0, size) must stay ascending
 * and unique because every lookup binary-searches them. Slots past size are stale.
 */
public class SparseLongArray implements Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private long[] keys;

    private int size;

    private long[] values;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public SparseLongArray() {
        // The default of 10 rounds up to 14 slots.
        this(10);
    }

    public SparseLongArray(int paramInt) {
        if (paramInt == 0) {
            // Zero capacity shares the helper's array instead of allocating. The first put grows
            // it.
            this.keys = LongArrayHelper.EMPTY_LONGS;
            this.values = LongArrayHelper.EMPTY_LONGS;
        } else {
            paramInt = BufferSizes.roundBufferSize(paramInt);
            this.keys = new long[paramInt];
            this.values = new long[paramInt];
        }
        this.size = 0;
    }

    public SparseLongArray copy() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35984);
        if (patchProxyResult.isSupported)
            return (SparseLongArray)patchProxyResult.result;
        SparseLongArray sparseLongArray = null;
        try {
            // super.clone() is shallow, so both arrays are cloned to keep the copy independent of
            // this map.
            SparseLongArray sparseLongArray1 = (SparseLongArray)super.clone();
            sparseLongArray = sparseLongArray1;
            sparseLongArray1.keys = (long[])this.keys.clone();
            sparseLongArray = sparseLongArray1;
            sparseLongArray1.values = (long[])this.values.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {}
        return sparseLongArray;
    }

    public long get(long paramLong) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Long(paramLong) }, this, changeQuickRedirect, false, 35982);
        // A missing key and a stored 0 both return 0. Use getOrDefault to tell them apart.
        return patchProxyResult.isSupported ? ((Long)patchProxyResult.result).longValue() : getOrDefault(paramLong, 0L);
    }

    public long getOrDefault(long paramLong1, long paramLong2) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Long(paramLong1), new Long(paramLong2) }, this, changeQuickRedirect, false, 35980);
        if (patchProxyResult.isSupported)
            return ((Long)patchProxyResult.result).longValue();
        paramLong1 = LongArrayHelper.binarySearch(this.keys, this.size, paramLong1);
        return (paramLong1 < 0) ? paramLong2 : this.values[(int)paramLong1];
    }

    public void delete(long paramLong) {
        if (PatchProxy.proxy(new Object[] { new Long(paramLong) }, this, changeQuickRedirect, false, 35977).isSupported)
            return;
        paramLong = LongArrayHelper.binarySearch(this.keys, this.size, paramLong);
        if (paramLong >= 0)
            removeAt((int)paramLong);
    }

    /**
     * The index is not checked against size and must lie in [0, size). The old last slot keeps its
     * stale value.
     */
    public void removeAt(int paramInt) {
        if (PatchProxy.proxy(new Object[] { new Integer(paramInt) }, this, changeQuickRedirect, false, 35986).isSupported)
            return;
        System.arraycopy(this.keys, paramInt + 1, this.keys, paramInt, this.size - (paramInt + 1));
        System.arraycopy(this.values, paramInt + 1, this.values, paramInt, this.size - (paramInt + 1));
        this.size--;
    }

    public void put(long paramLong1, long paramLong2) {
        if (PatchProxy.proxy(new Object[] { new Long(paramLong1), new Long(paramLong2) }, this, changeQuickRedirect, false, 35978).isSupported)
            return;
        int i = LongArrayHelper.binarySearch(this.keys, this.size, paramLong1);
        if (i >= 0) {
            this.values[i] = paramLong2;
        } else {
            // a negative search result encodes the insertion point as its complement
            i ^= 0xFFFFFFFF;
            // When full, grow to at least size + 1, rounded to a bucket. For example, 15 slots
            // becomes 30.
            if (this.size >= this.keys.length)
                grow(this.size + 1);
            // Shift the tail right one slot to free index i. This is skipped when appending at the
            // end.
            if (this.size - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, this.size - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }
            this.keys[i] = paramLong1;
            this.values[i] = paramLong2;
            this.size++;
        }
    }

    public int size() {
        return this.size;
    }

    /**
     * Index-based access in ascending key order. Valid only for indices below size.
     */
    public long keyAt(int paramInt) {
        return this.keys[paramInt];
    }

    public long valueAt(int paramInt) {
        return this.values[paramInt];
    }

    private void grow(int paramInt) {
        if (PatchProxy.proxy(new Object[] { new Integer(paramInt) }, this, changeQuickRedirect, false, 35985).isSupported)
            return;
        paramInt = BufferSizes.roundBufferSize(paramInt);
        long[] arrayOfLong1 = new long[paramInt];
        long[] arrayOfLong2 = new long[paramInt];
        // Copies the full old arrays, stale slots included.
        System.arraycopy(this.keys, 0, arrayOfLong1, 0, this.keys.length);
        System.arraycopy(this.values, 0, arrayOfLong2, 0, this.values.length);
        this.keys = arrayOfLong1;
        this.values = arrayOfLong2;
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35983);
        if (patchProxyResult.isSupported)
            return (String)patchProxyResult.result;
        if (size() <= 0)
            return "{}";
        // 28 chars per entry is only a starting capacity, and the builder grows past it.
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
