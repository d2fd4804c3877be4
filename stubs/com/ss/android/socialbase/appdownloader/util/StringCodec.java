// Stand-in for the app downloader's settings string codec (outside code): undoes the cycling XOR with the key; an empty key leaves the text as it is.
package com.ss.android.socialbase.appdownloader.util;

public class StringCodec {
    public static String decode(String text, String key) {
        if (text == null || key == null || key.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
        }
        return sb.toString();
    }
}
