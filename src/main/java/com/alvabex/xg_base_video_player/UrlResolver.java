package com.alvabex.xg_base_video_player;

import java.util.List;

/** Picks the url to play from a video's urls and uri (for "toutiao" sources without a video id). */
public interface UrlResolver {
    String resolve(List urls, String uri);
}
