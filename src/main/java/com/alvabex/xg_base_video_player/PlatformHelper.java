package com.alvabex.xg_base_video_player;

import com.ss.ttvideoengine.DataSource;

/** The host's part of playing by video id: where the engine fetches a video's play info. */
public interface PlatformHelper {
    DataSource getDataSource(String videoId);
}
