package com.alvabex.xg_base_video_player;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

/** Makes the video engine a player plays on; the plug-in holds the one it uses. */
public interface PlayerFactory {
    TTVideoEngine createEngine(Context context, String source);
}
