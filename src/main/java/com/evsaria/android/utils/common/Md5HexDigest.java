/*
 * Hashes text or bytes with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 * md5String turns the text into platform-default bytes and passes them to md5Hex. Both methods
 * return null instead of throwing when anything inside fails.
 */
package com.evsaria.android.utils.common;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.security.MessageDigest;

public class Md5HexDigest {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Lookup table indexed by a 4-bit value from 0 to 15.
     */
    private static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * A null content throws NullPointerException on getBytes, which the catch turns into a null
     * result.
     */
    public static String md5String(String content) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{content}, null, patchRedirect, true, 82061);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        String result = null;
        try {
            result = md5Hex(content.getBytes());
        } catch (Exception e) {
           e.printStackTrace();
        }
        return result;
    }

    /**
     * Each digest byte is written high nibble first into a fixed 32-char array.
     */
    public static String md5Hex(byte[] content) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{content}, null, patchRedirect, true, 82063);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        String ret = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(content);
            byte[] digest = md5.digest();
            char[] chars = new char[32];
            int index = 0;
            // byte b is sign-extended when shifted, so the 0xf mask is needed. For b = -1 (0xff),
            // (b >>> 4) & 0xf is 15, giving "ff"; b = 10 gives "0a".
            for (int i = 0; i < 16; ++i) {
                byte b = digest[i];
                chars[index++] = hexDigits[(b >>> 4) & 0xf];
                chars[index++] = hexDigits[b & 0xf];
            }
            ret = new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
