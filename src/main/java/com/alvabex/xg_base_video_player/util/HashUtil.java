/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters.
 */
package com.alvabex.xg_base_video_player.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static String md5(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] bytes = md.digest(input.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // OR with 0x100 forces three hex digits and substring(1, 3) keeps the last two. For
            // example, byte 0x0a becomes "10a", then "0a".
            sb.append(Integer.toHexString((b & 0x00FF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }
}
