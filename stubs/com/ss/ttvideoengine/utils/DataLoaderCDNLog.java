// Stand-in for the video engine CDN log record (outside code): the log as JSON.
package com.ss.ttvideoengine.utils;

import org.json.JSONObject;

public class DataLoaderCDNLog {
    public final JSONObject json;

    public DataLoaderCDNLog(JSONObject json) {
        this.json = json;
    }
}
