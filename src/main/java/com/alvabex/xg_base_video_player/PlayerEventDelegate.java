/*
 * Mirrors the engine listener's callbacks and adds attach, which binds the delegate to its
 * FlutterVideoPlayer, and onVideoEngineInfos for engine info records.
 */
package com.alvabex.xg_base_video_player;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineInfos;
import com.ss.ttvideoengine.utils.Error;

/** Receives a player's engine events after the player has handled them. */
public interface PlayerEventDelegate {
    void attach(FlutterVideoPlayer player);

    void onVideoEngineInfos(VideoEngineInfos info);

    void onPrepare(TTVideoEngine engine);

    void onPrepared(TTVideoEngine engine);

    void onRenderStart(TTVideoEngine engine);

    void onPlaybackStateChanged(TTVideoEngine engine, int state);

    void onLoadStateChanged(TTVideoEngine engine, int state);

    void onBufferingUpdate(TTVideoEngine engine, int percent);

    void onVideoSizeChanged(TTVideoEngine engine, int width, int height);

    void onStreamChanged(TTVideoEngine engine, int type);

    void onCompletion(TTVideoEngine engine);

    /**
     * Unlike BaseEngineListener, this interface has no onVideoStatusException counterpart, so
     * status exceptions never reach a delegate through it.
     */
    void onError(Error error);
}
