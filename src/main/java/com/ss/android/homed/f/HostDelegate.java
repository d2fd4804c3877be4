/*
 * Host-side counterpart of ADService, handed to the ad module through setHostDelegate; the module
 * calls back into it for tracking, app and user values, page and share opening, and pause and
 * resume notices.
 */
package com.ss.android.homed.f;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.ss.android.homed.pi_basemodel.IImage;
import com.ss.android.homed.pi_basemodel.f.LogBuilder;
import com.ss.android.homed.pi_basemodel.location.LocationInfo;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the ad module needs from the host app: event tracking, the top activity, page opening,
 * sharing and a few settings values.
 */
public interface HostDelegate {

    /**
     * There are two reporting forms: a named event with a JSON payload, or the category, action
     * and label form with two long values and extra JSON.
     */
    void trackSimpleEvent(String event, JSONObject params);

    void trackEvent(String category, String action, String label, long value, long extValue, JSONObject extJson);

    /**
     * Exposure and click reports take the same arguments: the view, show type, content ids, label
     * flag, touch count and type, and a target JSON.
     */
    void trackExposure(View view, long showType, List<String> contentId, boolean isAddLabel, long touchCount, String touchType, JSONObject target);

    void trackClick(View view, long showType, List<String> contentId, boolean isAddLabel, long touchCount, String touchType, JSONObject target);

    Application getApplication();

    Activity getTopActivity();

    String getUserId();

    String getDeviceId();

    String getAppVersion();

    String getCityId();

    String getChannel();

    String getSessionId();

    LocationInfo getLocationHelper();

    UriHandler createLogger(Context context, Uri uri, ILogParams params);

    LogBuilder createImageSelector(ArrayList<? extends IImage> images);

    /**
     * Takes the four share fields and a channel, plus a LifecycleListener that is told the
     * outcome.
     */
    void openPage(Context context, String shareTitle, String shareDescription, String shareImage, String shareLink, String channel, LifecycleListener shareCallback);

    String getToken();

    String getRegion();

    void onPause();

    void onResume();
}
