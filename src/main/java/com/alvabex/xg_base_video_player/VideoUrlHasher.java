/*
 * Derives preload task keys: null for a null or empty URL array, otherwise the HashUtil MD5 of the
 * first URL, and an empty string when MD5 is unavailable.
 */
package com.alvabex.xg_base_video_player;

import com.alvabex.xg_base_video_player.util.HashUtil;

import java.security.NoSuchAlgorithmException;

public class VideoUrlHasher {
    public static String hashFirstUrl(String[] urls) {
        if (urls == null) {
            return null;
        }

        String hashedKey = null;

        if (urls.length <= 0) {
            return hashedKey;
        }

        try {
            hashedKey = HashUtil.md5(urls[0]);
        } catch (NoSuchAlgorithmException ex) {
            return "";
        }

        return hashedKey;
    }
}
