package com.ss.android.videoweb.sdk;

import com.ss.ttvideoengine.DataSource;

/**
 * Makes the engine's data source for a video id, when the host supplies its own play-info source.
 */
public interface DataSourceFactory {
    DataSource createDataSource(String videoId);
}
