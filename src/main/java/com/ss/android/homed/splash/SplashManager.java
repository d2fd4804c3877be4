package com.ss.android.homed.splash;

import com.bytedance.ies.sm.service.Module;
import android.app.Activity;
import android.view.View;

import com.ss.android.homed.pi_basemodel.popup.PopupMarker;
import com.ss.android.homed.pi_basemodel.popup.PopupSession;
import com.ss.android.homed.pi_basemodel.popup.Popup;
import com.ss.android.homed.service.IServiceProvider;

import org.json.JSONObject;

import java.util.List;

/**
 * The splash module's service: follows the app's start and foreground changes, decides which
 * splash to show and shows it, and takes the splash ad settings.
 */
@Module(className = "com.ss.android.homed.pm_splash.SplashServiceModule", packageName = "com.ss.android.homed.pm_splash")
public interface SplashManager {

    void init(IServiceProvider provider);

    void onAppCreate();

    void onAppInit();

    /**
     * Gets the next splash ready when the app comes to the foreground (true) or goes back (false).
     */
    void prepareNewSplash(boolean foreground);

    /**
     * The kind of splash to show now; 2 is a splash ad shown as a view over the main window.
     */
    int getSplashType(boolean foreground);

    PopupSession showSplash(Activity activity, int splashType, PopupMarker splashListener, Popup.Marker splashAdListener);

    void updateAdTrackerConfig(JSONObject config);

    void updateAdSplashConfig(JSONObject config);

    /**
     * Ad exposure and click tracking for the host's ad module (see the ad bridge AppServiceImpl).
     */
    void trackExposure(View view, long showType, List<String> contentId, boolean isAddLabel, long touchCount, String touchType, JSONObject target);

    void trackClick(View view, long showType, List<String> contentId, boolean isAddLabel, long touchCount, String touchType, JSONObject target);

    void onResume();
}
