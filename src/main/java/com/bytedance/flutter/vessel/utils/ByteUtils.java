/*
 * Turns message payloads into byte arrays. Byte arrays pass through unchanged, strings are encoded
 * with the platform default charset, and collections of numbers are narrowed element by element.
 * Any other type, including null, yields null.
 */
package com.bytedance.flutter.vessel.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Collection;

public class ByteUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] collectionToArray(Collection<? extends Number> collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 10264);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // Taking an array snapshot fixes the length. Each element must be a Number or the cast
        // throws ClassCastException. Each value keeps only its low eight bits, so 300 becomes 44.
        Object[] array = collection.toArray();
        int length = array.length;
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            bArr[i] = ((Number) array[i]).byteValue();
        }
        return bArr;
    }

    public static byte[] toArray(Object msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 10265);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (msg instanceof byte[]) {
            // The same array instance is returned, not a copy.
            return (byte[]) msg;
        }
        if (msg instanceof String) {
            return ((String) msg).getBytes();
        }
        if (msg instanceof Collection) {
            return collectionToArray((Collection) msg);
        }
        return null;
    }
}
