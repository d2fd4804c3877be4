package com.alvabex.xg_base_video_player;

import com.ss.ttvideoengine.DataSource;

import java.util.Map;

/**
 * Without a host helper there is no play-info service to ask: the data source gives no fetch
 * address, so a video id cannot be resolved (the host installs its own helper at start).
 */
public class DefaultPlatformHelper implements PlatformHelper {
    @Override
    public DataSource getDataSource(final String videoId) {
        return new DataSource() {
            @Override
            public String apiForFetcher(Map<String, String> params, int apiVersion) {
                return null;
            }
        };
    }
}
