/*
 * Computes a MessageDigest over text, a byte array or a stream. Each form converts its input and
 * passes it on until digestStream does the hashing. The algorithm name reaches
 * MessageDigest.getInstance unchanged, and getInstance throws if the name is unknown.
 */
package com.ss.android.downloadlib.am.identity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DigestUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] digest(CharSequence data, String algorithm) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, algorithm}, null, changeQuickRedirect, true, 36642);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        // getBytes() without a charset uses the platform default encoding, so the same text can
        // produce different bytes, and a different digest, where that default differs.
        return digestBytes(data.toString().getBytes(), algorithm);

    }

    public static byte[] digestBytes(byte[] data, String algorithm) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, algorithm}, null, changeQuickRedirect, true, 36643);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        return digestStream(new ByteArrayInputStream(data), algorithm);

    }

    /**
     * Reads 4096 bytes at a time and stops at the first read that returns no bytes. The stream is
     * neither reset nor closed here, so the caller still owns it.
     */
    public static byte[] digestStream(InputStream inputStream, String algorithm) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream, algorithm}, null, changeQuickRedirect, true, 36644);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

        byte[] byteArray = new byte[4096];
        int count;
        while ((count = inputStream.read(byteArray)) > 0) {
            messageDigest.update(byteArray, 0, count);
        }

        return messageDigest.digest();
    }
}
