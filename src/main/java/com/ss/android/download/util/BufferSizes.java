package com.ss.android.download.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BufferSizes {
    private static Object[] EMPTY_ARRAY = new Object[0];

    private static Object[] objectPool = new Object[73];

    public static ChangeQuickRedirect changeQuickRedirect;

    public static int roundBufferSize(int slotCount) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { new Integer(slotCount) }, null, changeQuickRedirect, true, 35960);
        // slotCount counts 8-byte slots, so the bucket is chosen in bytes and divided back. For
        // example, 10 slots is 80 bytes, the bucket is 116 and the result is 14 slots.
        return patchProxyResult.isSupported ? ((Integer)patchProxyResult.result).intValue() : (BufferSizes.bucketSize(slotCount * 8) / 8);
    }

    // Smallest size of the form (2^n - 12) that holds size, or size itself if none fits.
    public static int bucketSize(int size) {
        // Starts at 2^4, so the smallest bucket returned is 4.
        for (int shift = 4; shift < 32; shift++) {
            int bucket = (1 << shift) - 12;
            if (size <= bucket)
                return bucket;
        }
        return size;
    }
}
