/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the digest as lowercase hex, two characters
 * per byte. md5Hash does the digest and passes it to toHexString.
 */
package com.evsaria.android.utils.common;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5StringUtil {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns "" when UTF-8 or MD5 is unavailable. A null s throws NullPointerException, which
     * neither catch handles, so it reaches the caller.
     */
    public static String md5Hash(String s) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{s}, null, patchRedirect, true, 82066);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(s.getBytes("utf-8"));
            byte[] byteHash = digest.digest();
            return toHexString(byteHash);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Works for any length; an empty array gives "". Every byte becomes exactly two characters.
     */
    private static String toHexString(byte[] byteArray) {
        PatchProxyResult proxyResult =
            PatchProxy.proxy(new Object[]{byteArray}, null, patchRedirect, true, 82065);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }

        StringBuilder hexString = new StringBuilder();
        for (int i = 0, length = byteArray.length; i < length; i++) {
            int value = byteArray[i];
            // Java bytes are signed, so a negative value is shifted into 0..255; e.g. -16 becomes
            // 240 and prints "f0". Values below 16 get a leading "0", so 5 prints "05" rather than
            // "5".
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(value));
        }

        return hexString.toString();
    }
}
