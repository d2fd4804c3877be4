/*
 * Receives back taps, full-screen changes and window moves from the player controls.
 */
package com.ss.android.videoweb.sdk.player;

public interface ActionCallback {
    void onBackClick();

    void onFullScreenChanged(boolean isFullScreen);

    void onSizeChanged(int yDiff, int absoluteTop);
}
