package com.ss.android.homed.pm_panorama;

import android.content.Context;

import com.ss.android.agilelogger.ALog;
import com.ss.android.homed.panorama.PanoramaCallback;
import com.ss.android.homed.panorama.PanoramaService;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.json.JSONObject;

/**
 * The panorama module's service. The 3D panorama viewer is an engine this build does not have, so
 * panorama is reported as not enabled and never showing (the web scene then takes its refresh
 * path), and requests to show one are logged and go no further.
 */
public class PanoramaManager implements PanoramaService {
    private static final String TAG = "PanoramaManager";

    private static class InstanceHolder {
        static final PanoramaManager instance = new PanoramaManager();
    }

    public static PanoramaManager getInstance() {
        return InstanceHolder.instance;
    }

    private PanoramaCallback callback;

    private PanoramaManager() {
    }

    @Override
    public boolean isPanoramaEnabled() {
        return false;
    }

    @Override
    public boolean isPanoramaShowing() {
        return false;
    }

    @Override
    public void showPanorama(Context context, ILogParams logParams, int pageType) {
        ALog.i(TAG, "showPanorama pageType=" + pageType + ": no panorama viewer in this build");
    }

    @Override
    public void showPanoramaWithParams(Context context, JSONObject params, ILogParams logParams) {
        ALog.i(TAG, "showPanoramaWithParams " + params + ": no panorama viewer in this build");
    }

    @Override
    public void init(PanoramaCallback callback) {
        this.callback = callback;
    }

    public PanoramaCallback getCallback() {
        return callback;
    }
}
