// Stand-in for the GeckoX path helper (outside code): the directory of a channel's newest package under <root>/<accessKey>/<channel>/<version>/res
package com.bytedance.geckox.utils;

import java.io.File;

public class j {
    public static String a(File rootDir, String accessKey, String channel) {
        File channelDir = new File(new File(rootDir, accessKey), channel);
        File[] versions = channelDir.listFiles();
        long newest = -1;
        if (versions != null) {
            for (File v : versions) {
                try {
                    newest = Math.max(newest, Long.parseLong(v.getName()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (newest < 0) {
            return null;
        }
        return new File(new File(channelDir, String.valueOf(newest)), "res").getAbsolutePath();
    }
}
