// Stand-in for the image statistics library's trace callback (outside code): told about each image load
package com.optimize.statistics;

import com.bytedance.ttnet.http.HttpRequestInfo;

import org.json.JSONObject;

public interface ImageTraceListener {
    void onImageLoaded(boolean isSuccess, String imageUrl, JSONObject jsonObject);

    void imageNetCallBack(long requestStart, long requestEnd, String imageUrl, HttpRequestInfo info, Throwable requestException, JSONObject extra);
}
