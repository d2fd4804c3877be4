// Stand-in for the common utility's digest helper (outside code): b gives the lower-case hex MD5 of the bytes.
package com.bytedance.common.utility;

import java.security.MessageDigest;

public class d {
    public static String b(byte[] bytes) {
        if (bytes == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte x : digest) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
