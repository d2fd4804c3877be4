package com.alvabex.xg_base_video_player;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

/** One plain engine per player (engine type 0, the engine's own player). */
public class DefaultPlayerFactory implements PlayerFactory {
    @Override
    public TTVideoEngine createEngine(Context context, String source) {
        return new TTVideoEngine(context, 0);
    }
}
