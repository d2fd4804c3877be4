/*
 * Computes MD5 digests of strings and renders byte arrays as lowercase hexadecimal;
 * PreloadDiskCache uses md5 to turn a cache key into the entry name it asks the cache manager for.
 */
package com.ss.android.adpreload;

import java.security.MessageDigest;

public final class DigestUtils2 {
    static final char[] HEX_DIGITS;
    static {
        char[] digits = new char[16];
        digits[0] = '0'; digits[1] = '1'; digits[2] = '2'; digits[3] = '3';
        digits[4] = '4'; digits[5] = '5'; digits[6] = '6'; digits[7] = '7';
        digits[8] = '8'; digits[9] = '9'; digits[10] = 'a'; digits[11] = 'b';
        digits[12] = 'c'; digits[13] = 'd'; digits[14] = 'e'; digits[15] = 'f';
        HEX_DIGITS = digits;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        return toHex(bytes, 0, bytes.length);
    }

    public static String toHex(byte[] bytes, int offset, int count) {
        if (bytes == null) {
            throw new NullPointerException("bytes is null");
        }
        if (offset < 0 || offset + count > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        // Each byte becomes two characters, high nibble first; for example 0xAF masks to 175, 175
        // >> 4 = 10 gives 'a', and 175 & 15 = 15 gives 'f'.
        char[] hexChars = new char[count * 2];
        for (int i = 0, index = 0; i < count; i++) {
            // The & 0xff turns a negative byte such as -1 into 255, so the shifted value always
            // indexes the table within 0 to 15.
            int b = bytes[i + offset] & 0xff;
            hexChars[index++] = HEX_DIGITS[b >> 4];
            hexChars[index++] = HEX_DIGITS[b & 15];
        }
        return new String(hexChars, 0, hexChars.length);
    }

    /**
     * Returns null for null or empty text and on any exception, so callers must handle null;
     * otherwise it returns 32 lowercase hex characters of the MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            if (text == null || text.length() == 0) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = text.getBytes("UTF-8");
            digest.update(bytes);
            byte[] md5bytes = digest.digest();
            return toHex(md5bytes);
        } catch (Exception e) {
            return null;
        }
    }
}
