/*
 * Receives playback progress, seek results and engine updates, each carrying a float time, a
 * finished flag and an int time.
 */
package com.ss.android.videoweb.sdk.player;

import com.ss.ttvideoengine.TTVideoEngine;

/**
 * 视频播放画面监听器
 */
public interface PlaybackListener {

    void onProgressUpdate(float floatTime, boolean isFinished, int intTime);

    void onSeekUpdate(float floatTime, boolean isFinished, int intTime, int status);

    void onEngineUpdate(TTVideoEngine engine, float floatTime, boolean isFinished, int intTime);
}
