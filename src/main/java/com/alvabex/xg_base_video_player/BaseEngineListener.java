/*
 * Lets a caller listen to a TTVideoEngine by overriding only the callbacks it needs, since every
 * body here is empty and any event not overridden is simply ignored. MovieView uses it this way
 * and overrides only the playback-state change.
 */
package com.alvabex.xg_base_video_player;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.utils.Error;

/** An engine listener whose callbacks do nothing until a subclass overrides them. */
public class BaseEngineListener implements VideoEngineListener {
    @Override
    public void onPrepare(TTVideoEngine engine) {
    }

    @Override
    public void onPrepared(TTVideoEngine engine) {
    }

    @Override
    public void onRenderStart(TTVideoEngine engine) {
    }

    @Override
    public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
    }

    @Override
    public void onLoadStateChanged(TTVideoEngine engine, int state) {
    }

    @Override
    public void onBufferingUpdate(TTVideoEngine engine, int percent) {
    }

    @Override
    public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
    }

    @Override
    public void onStreamChanged(TTVideoEngine engine, int type) {
    }

    @Override
    public void onCompletion(TTVideoEngine engine) {
    }

    @Override
    public void onVideoStatusException(int status) {
    }

    /**
     * Errors are dropped as well, so a subclass that must react to a failed play has to override
     * this one too.
     */
    @Override
    public void onError(Error error) {
    }
}
