/*
 * Declares the logging service's calls: event reporting in several shapes (category and tag with
 * optional label, numeric values and JSON extras, or a named event with JSON or Bundle params),
 * activity lifecycle and quit hooks, identifier getters and configuration setters.
 * LogServiceProxy.get() returns a dynamic proxy implementing this interface, so every call
 * declared here passes through that proxy's invocation handler.
 */
package com.ss.android.homed.shell.applog;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.applog.UrlConfig;
import com.ss.android.homed.impression.ImpressionHelper;

import java.util.Map;

import org.json.JSONObject;

public interface AppLogService {
    String addCommonParams(String url, boolean flag);

    void clearWaitRunnableList();

    long getAppId();

    String getClientId();

    String getInstallId();

    String getRomInfo();

    String getServerDeviceId();

    String getSessionKey();

    void init(boolean flag);

    boolean isBadDeviceId(String deviceId);

    void onActivityCreate(Context context);

    void onEvent(String event);

    void onEvent(String category, String tag);

    void onEvent(String category, String tag, long value, long extValue);

    void onEvent(String category, String tag, long value, long extValue, JSONObject extJson);

    void onEvent(String category, String tag, long value, long extValue, JSONObject extJson, ImpressionHelper.ImpressionCallback impressionCallback);

    void onEvent(String category, String tag, String label, long value, long extValue);

    void onEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson);

    /**
     * AppLogEvent.Builder.postEvent reports through this method, passing the built event's name
     * and its JSONObject params.
     */
    void onEventV3(String event, JSONObject params);

    void onEventV3(String event, JSONObject params, ImpressionHelper.ImpressionCallback impressionCallback);

    void onEventV3Bundle(String event, Bundle params);

    void onPause(Context context);

    void onQuit();

    void onResume(Context context);

    void putCommonParams(Map<String, String> params, boolean flag);

    void setAppLanguageAndRegion(String language, String region);

    void setDBName(String name);

    void setEncryptCountSPName(String name);

    void setSPName(String name);

    void setUrlConfig(UrlConfig urlConfig);

    void setUseGoogleAdId(boolean useGoogleAdId);

    void active();
}
