package com.ss.android.videoweb.sdk.player;

/**
 * A player listener that turns the player's callbacks into the landing page's log steps: loading
 * (the engine stopped or stalled → load start, playable again → load finish), play start at the
 * render start, completion, and break when the player is released.
 */
public abstract class BaseLogger implements PlaybackCallback {

    public void onLoadStart() {
    }

    public void onLoadFinish() {
    }

    public void onPlayStart(boolean loop) {
    }

    public void onComplete() {
    }

    public void onReplay() {
    }

    public void onBreak() {
    }

    @Override
    public void onStop() {
        onLoadStart();
    }

    @Override
    public void onPlayable() {
        onLoadFinish();
    }

    @Override
    public void onRenderStart(boolean firstRender) {
        onPlayStart(!firstRender);
    }

    @Override
    public void onCompletion() {
        onComplete();
    }

    @Override
    public void onRelease() {
        onBreak();
    }

    @Override
    public void onProgress(int position, int duration) {
    }

    @Override
    public void onError(int code, String description) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause(boolean fromError) {
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onFullscreenChanged() {
    }

    @Override
    public void onVolumeChanged() {
    }
}
