package com.alvabex.xg_base_video_player;

import android.content.Context;

/**
 * Prepares the video engine's caches before the first video plays; the plug-in runs the one it
 * holds when it is attached.
 */
public interface CacheInitializer {
    void initialize(Context context);
}
