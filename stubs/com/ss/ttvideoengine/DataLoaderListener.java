// Stand-in for the video engine data-loader callbacks (outside code): what the host answers for the preloader.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.DataLoaderCDNLog;
import com.ss.ttvideoengine.utils.Error;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public interface DataLoaderListener {
    String apiStringForFetchVideoModel(Map<String, String> param, String videoId, Resolution resolution);

    String authStringForFetchVideoModel(String videoId, Resolution resolution);

    void dataLoaderError(String videoId, int errorType, Error error);

    String getCheckSumInfo(String fileKey);

    HashMap<String, String> getCustomHttpHeaders(String url);

    boolean loadLibrary(String name);

    void onLoadProgress(DataLoaderHelper.DataLoaderTaskLoadProgress loadProgress);

    void onLogInfo(int what, String logType, JSONObject log);

    void onLogInfoToMonitor(int what, String logType, JSONObject log);

    void onNotify(int what, long code, long parameter, String info);

    void onNotifyCDNLog(DataLoaderCDNLog log);

    void onNotifyCDNLog(JSONObject log);

    void onTaskProgress(DataLoaderHelper.DataLoaderTaskProgressInfo progressInfo);
}
