package com.ss.android.homed.pm_splash;

import android.app.Activity;
import android.view.View;

import com.ss.android.agilelogger.ALog;
import com.ss.android.homed.pi_basemodel.popup.Popup;
import com.ss.android.homed.pi_basemodel.popup.PopupMarker;
import com.ss.android.homed.pi_basemodel.popup.PopupSession;
import com.ss.android.homed.service.IServiceProvider;
import com.ss.android.homed.splash.SplashManager;

import org.json.JSONObject;

import java.util.List;

/**
 * The splash module's service. Splash ads come from the ad network; in this build no ad network
 * delivers material, so no splash ad is ever ready: getSplashType answers SPLASH_NONE and showSplash
 * shows nothing, and the start goes straight on to the main screen. The ad settings the host
 * passes in are kept, and ad tracking calls are logged.
 */
public class SplashAdManager implements SplashManager {
    private static final String TAG = "splashinfo";

    /**
     * No splash to show. 0, 1 and 3 bring up the splash activity, 2 is an ad over the main window.
     */
    public static final int SPLASH_NONE = -1;

    private static class InstanceHolder {
        static final SplashAdManager instance = new SplashAdManager();
    }

    public static SplashAdManager getInstance() {
        return InstanceHolder.instance;
    }

    private IServiceProvider provider;
    private boolean appCreated;
    private boolean appInitialized;
    private int readySplashType = SPLASH_NONE;
    private JSONObject adTrackerConfig;
    private JSONObject adSplashConfig;

    private SplashAdManager() {
    }

    @Override
    public void init(IServiceProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAppCreate() {
        appCreated = true;
    }

    @Override
    public void onAppInit() {
        appInitialized = true;
    }

    /**
     * Asks for the next splash ad. The ad network has none to give, so nothing becomes ready.
     */
    @Override
    public void prepareNewSplash(boolean foreground) {
        readySplashType = SPLASH_NONE;
        ALog.i(TAG, "prepareNewSplash foreground=" + foreground + ": no splash ad material");
    }

    @Override
    public int getSplashType(boolean foreground) {
        return readySplashType;
    }

    /**
     * Shows the ready splash ad over the activity; with no ad ready there is nothing to show.
     */
    @Override
    public PopupSession showSplash(Activity activity, int splashType, PopupMarker splashListener, Popup.Marker splashAdListener) {
        ALog.i(TAG, "showSplash type=" + splashType + ": no splash ad ready");
        return null;
    }

    @Override
    public void updateAdTrackerConfig(JSONObject config) {
        adTrackerConfig = config;
    }

    @Override
    public void updateAdSplashConfig(JSONObject config) {
        adSplashConfig = config;
    }

    public JSONObject getAdTrackerConfig() {
        return adTrackerConfig;
    }

    public JSONObject getAdSplashConfig() {
        return adSplashConfig;
    }

    public boolean isAppInitialized() {
        return appCreated && appInitialized;
    }

    @Override
    public void trackExposure(View view, long showType, List<String> contentId, boolean isAddLabel, long touchCount, String touchType, JSONObject target) {
        ALog.i(TAG, "ad exposure showType=" + showType + " content=" + contentId + " touch=" + touchType);
    }

    @Override
    public void trackClick(View view, long showType, List<String> contentId, boolean isAddLabel, long touchCount, String touchType, JSONObject target) {
        ALog.i(TAG, "ad click showType=" + showType + " content=" + contentId + " touch=" + touchType);
    }

    @Override
    public void onResume() {
        ALog.i(TAG, "splash ad module resumed");
    }
}
