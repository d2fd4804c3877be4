/*
 * Computes MD5 digests of strings as lowercase hex. md5 encodes the text as UTF-8, digests it with
 * MessageDigest and passes the 16 bytes to toHex. toHex maps each byte to two hex characters,
 * which gives a 32-character result.
 */
package com.ss.android.ad.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.security.MessageDigest;

public class Md5Utils {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final char[] hexDigits = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 33054);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null input throws NullPointerException here rather than returning null as md5 does.
        if (bytes != null) {
            return toHex(bytes, 0, bytes.length);
        }
        throw new NullPointerException("bytes is null");
    }

    public static String toHex(byte[] bytes, int offset, int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes, new Integer(offset), new Integer(count)}, null, changeQuickRedirect, true, 33056);
        if (result.isSupported) {
            return (String) result.result;
        } else if (bytes == null) {
            throw new NullPointerException("bytes is null");
        } else if (offset < 0 || offset + count > bytes.length) {
            throw new IndexOutOfBoundsException();
        } else {
            char[] chars = new char[(count * 2)];
            int charIndex = 0;
            for (int i = 0; i < count; i++) {
                // Masking with 255 turns the signed byte into 0..255; for example, byte -85
                // becomes 171, whose high nibble 10 gives 'a' and whose low nibble 11 gives 'b'.
                int value = bytes[i + offset] & 255;
                int next = charIndex + 1;
                char[] digits = hexDigits;
                chars[charIndex] = digits[value >> 4];
                charIndex = next + 1;
                chars[next] = digits[value & 15];
            }
            return new String(chars, 0, charIndex);
        }
    }

    public static String md5(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 33053);
        if (result.isSupported) {
            return (String) result.result;
        } else if (text == null || text.length() == 0) {
            return null;
        } else {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(text.getBytes("UTF-8"));
                return toHex(messageDigest.digest());
            } catch (Exception e) {
                return null;
            }
        }
    }
}
