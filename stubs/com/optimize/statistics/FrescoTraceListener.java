// Stand-in for the image statistics library's Fresco request listener (outside code): times each request and reports the result to FrescoMonitor's listener
package com.optimize.statistics;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrescoTraceListener extends BaseRequestListener {
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();
    private final Map<String, String> urls = new ConcurrentHashMap<>();

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        startTimes.put(requestId, System.currentTimeMillis());
        if (request != null) {
            urls.put(requestId, request.getSourceUri().toString());
        }
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        report(true, requestId, null);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        report(false, requestId, throwable);
    }

    @Override
    public void onRequestCancellation(String requestId) {
        startTimes.remove(requestId);
        urls.remove(requestId);
    }

    private void report(boolean success, String requestId, Throwable throwable) {
        Long start = startTimes.remove(requestId);
        String url = urls.remove(requestId);
        ImageTraceListener listener = FrescoMonitor.getImageTraceListener();
        if (listener == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("duration", start == null ? -1 : System.currentTimeMillis() - start);
            if (throwable != null) {
                json.put("err_msg", String.valueOf(throwable.getMessage()));
            }
        } catch (Exception ignored) {
        }
        listener.onImageLoaded(success, url, json);
    }
}
