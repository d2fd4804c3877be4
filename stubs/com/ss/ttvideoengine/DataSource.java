// Stand-in for the video engine DataSource (outside code): where the engine fetches a video id's play info.
package com.ss.ttvideoengine;

import java.util.Map;

public interface DataSource {
    String apiForFetcher(Map<String, String> params, int apiVersion);
}
