/*
 * Application entry point that wires splash, feed and lifecycle tracking into app start and
 * foreground changes. Each override first asks PatchProxy whether a hotfix replaces it, and runs
 * its own body only when it does not. Work touching SplashManager, feed refresh and the hot splash
 * runs only in the main process. When the app moves to the background, onForeground prepares a new
 * splash and, for some splash types, starts SplashActivity over the top activity. initFlutter is a
 * one-shot flag that SplashActivity reads to learn whether this is the first splash since the
 * process started.
 */
package com.ss.android.homed;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.agilelogger.ALog;
import com.ss.android.homed.pi_feed.FeedService;
import com.ss.android.homed.pm_ad.lifecyclemanager.AppLifecycleTracker;
import com.ss.android.homed.pm_app_base.BaseApplication;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.shell.appstate.ActivityStack2;
import com.ss.android.homed.splash.SplashManager;
import com.evsaria.android.utils.ProcessUtils;

public class HomeApplication extends BaseApplication {
    /**
     * Hotfix redirect handed to PatchProxy; when the returned result is supported, the patched
     * code has run and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect12 = null;
    /**
     * Starts true in each process and is cleared by the first initFlutter call.
     */
    public static boolean firstLaunch2 = true;
    // Whether the app is in the foreground, as last reported to onForeground.
    public static boolean appForeground = false;

    @Override
    public void onCreate() {
        // A supported patch result means the patch replaced onCreate, including the super call.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect12, false, 37092).isSupported) {
            return;
        }
        super.onCreate();
        if (ProcessUtils.isMainProcess()) {
            // The service looked up here is typed as SplashManager and may be null, so it is
            // null-checked before use.
            SplashManager splashManager = ServiceLocator.getSearchService();
            if (splashManager != null) {
                splashManager.onAppCreate();
            }
        }
        // One tracker receives both the framework activity callbacks and ActivityStack2
        // notifications.
        AppLifecycleTracker tracker = new AppLifecycleTracker();
        registerActivityLifecycleCallbacks(tracker);
        ActivityStack2.addListener(tracker);
    }

    /**
     * Returns the current flag and clears it, so the first call in a process returns true and
     * later calls return false unless the field is set back.
     */
    public static boolean initFlutter() {
        boolean localFirstLaunch = firstLaunch2;
        firstLaunch2 = false;
        return localFirstLaunch;
    }

    @Override
    public void initRouter() {
        // Initialization runs only when no hotfix handled the call; super.initRouter goes first so
        // that the router is set up before the services below are used.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect12, false, 37093).isSupported) {
            super.initRouter();
            if (ProcessUtils.isMainProcess()) {
                SplashManager splashManager = ServiceLocator.getSearchService();
                if (splashManager != null) {
                    splashManager.onAppInit();
                }
                initDownloader();
                FeedService service = ServiceLocator.getCollectService();
                if (service != null) {
                    service.refreshFeed();
                }
            }
        }
    }

    @Override
    public void onForeground(boolean foreground) {
        // The boolean is passed to PatchProxy as a Byte of 1 or 0.
        if (!PatchProxy.proxy(new Object[]{new Byte(foreground ? (byte) 1 : 0)}, this, patchRedirect12, false, 37091).isSupported) {
            super.onForeground(foreground);
            // Stored before the process check, so the static flag also tracks state in non-main
            // processes.
            HomeApplication.appForeground = foreground;
            if (ProcessUtils.isMainProcess()) {
                SplashManager splashManager = ServiceLocator.getSearchService();
                // Since appForeground was just set to foreground, this branch runs only when
                // foreground is false, and prepareNewSplash and getSplashType therefore always
                // receive false here.
                if (splashManager != null && !HomeApplication.appForeground) {
                    ALog.w("splashinfo", "homeapplication onAppForeground 准备prepareNewSplash");
                    splashManager.prepareNewSplash(foreground);
                    int splashType = splashManager.getSplashType(foreground);
                    // Splash types 0, 1 and 3 launch the hot splash, while any other value, such
                    // as 2, only prepares it.
                    if (splashType == 0 || splashType == 1 || splashType == 3) {
                        ALog.w("splashinfo", "homeapplication onAppForeground 需要拉起splashactivity");
                        // The top activity may be null, in which case launchHotSplash starts
                        // nothing.
                        SplashActivity.launchHotSplash(ActivityStack2.getTopActivity());
                    }
                }
                disableDebug();
                FeedService service = ServiceLocator.getCollectService();
                if (service != null) {
                    // Feed scrolling is enabled in the foreground and disabled in the background.
                    service.setFeedScrollEnabled(foreground);
                }
            }
        }
    }

    private void disableDebug() {
    }

    private void initDownloader() {
    }
}
