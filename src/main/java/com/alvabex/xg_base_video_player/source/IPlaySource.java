package com.alvabex.xg_base_video_player.source;

import android.content.Context;
import android.os.Parcelable;

import com.ss.ttvideoengine.TTVideoEngine;

/**
 * Where a player's video comes from (urls, a local file, a bundled asset, a video id or a video
 * model); it can be passed in an Intent, and it sets the engine up to play it.
 */
public interface IPlaySource extends Parcelable {
    /** Whether the played data may be kept in and read from the video cache. */
    boolean canUseCache();

    /** A text that names the source, used as its cache and log key. */
    String getSourceString();

    /** A url that plays the source directly, or null when it has none. */
    String tryToResolveUrl();

    void setupEngine(TTVideoEngine engine, Context context);
}
