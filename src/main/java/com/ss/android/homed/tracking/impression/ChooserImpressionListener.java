package com.ss.android.homed.tracking.impression;

import com.ss.android.homed.impression.ImpressionHelper;

import org.json.JSONObject;

/**
 * Receives the impression events the picture chooser reports, to pass them on to the app log.
 */
public interface ChooserImpressionListener {
    void onImpression(String event, JSONObject params, ImpressionHelper.ImpressionCallback impressionCallback);
}
