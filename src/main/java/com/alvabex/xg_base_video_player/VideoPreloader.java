package com.alvabex.xg_base_video_player;

import com.ss.ttvideoengine.model.VideoModel;

import java.util.Map;

/** Preloads the head of videos (by urls, video id or video model) and cancels such preloads. */
public interface VideoPreloader {
    void preload(String vid, String[] urls, int resolutionIndex, int headSize, boolean isDash);

    void cancelPreload(String vid, String[] urls, int resolutionIndex);

    void preloadVideoModel(VideoModel videoModel, int resolutionIndex, int headSize, Map<Integer, String> headers);

    void cancelPreloadVideoModel(VideoModel videoModel, int resolutionIndex);
}
