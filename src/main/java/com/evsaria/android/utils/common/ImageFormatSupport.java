package com.evsaria.android.utils.common;

import android.content.Context;

/**
 * What image formats this build can display. Animated WebP needs Fresco's animated-webp decoder;
 * without it such images must be requested in another format.
 */
public class ImageFormatSupport {

    private static Integer animatedWebpLevel;

    /**
     * 1 when the animated WebP decoder is present, 0 when it is not.
     */
    public static synchronized int getAnimatedWebpLevel(Context context) {
        if (animatedWebpLevel == null) {
            int level;
            try {
                Class.forName("com.facebook.animated.webp.WebPImage");
                level = 1;
            } catch (Throwable t) {
                level = 0;
            }
            animatedWebpLevel = level;
        }
        return animatedWebpLevel;
    }
}
