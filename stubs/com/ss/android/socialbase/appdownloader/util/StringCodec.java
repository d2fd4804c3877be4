// Stand-in for the app downloader's settings string codec (outside code). The SDK's encoding of these settings values is not reproduced (no decoder is written): the text comes back as it is.
package com.ss.android.socialbase.appdownloader.util;

public class StringCodec {
    public static String decode(String text, String key) {
        return text;
    }
}
