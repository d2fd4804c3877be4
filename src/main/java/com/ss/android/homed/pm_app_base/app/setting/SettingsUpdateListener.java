/*
 * Reacts to each settings update by pushing parts of the app-settings JSON into other components:
 * ErpNetworkConfig, UserCenterLauncher, the splash manager, image URL priority, Lottie prefetching
 * and MediaManager. Each keyed block runs only when its key is present, while the report and
 * launcher calls run even when the JSON is null. Once a server device ID exists, monitor
 * initialization is scheduled on a worker thread. A static flag guards it so it runs once per
 * process unless it fails.
 */
package com.ss.android.homed.pm_app_base.app.setting;

import android.text.TextUtils;

import com.airbnb.lottie.LottieCompositionFactory;
import com.bytedance.android.standard.tools.text.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.SettingsListener;
import com.bytedance.news.common.settings.api.SettingsData;
import com.google.gson.Gson;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.homed.splash.SplashManager;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.pm_app_base.BaseApplication;
import com.ss.android.homed.pm_app_base.fullversion.FullVersionProxy;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.settings.annualawardlottie.AnnualAwardLottieConfig;
import com.ss.android.homed.pm_app_base.usercenter.UserCenterLauncher;
import com.ss.android.homed.shell.monitor.MonitorFacade;
import com.ss.android.homed.shell.mediamanager.MediaManager;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.image.ImageUrlHelper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SettingsUpdateListener implements SettingsListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all listener instances; it is set true when monitor init is claimed and reset to
     * false only if init throws.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    public void onSettingsUpdate(SettingsData settings) {
        if (PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 39530).isSupported) {
            return;
        }
        if (settings == null) {
            return;
        }

        JSONObject json = settings.getAppSettings();
        // uuid_under_clock is forwarded as its JSON text, or as null when it is absent or the app
        // settings are null; report is called on every update either way.
        JSONObject underClock =
                null;
        if (json != null) {
            underClock = json.optJSONObject("uuid_under_clock");
        }
        String uuidUnderClock =
                null;
        if (underClock != null) {
            uuidUnderClock = underClock.toString();
        }
        ErpNetworkConfig.getInstance().report(uuidUnderClock);

        UserCenterLauncher.openUserCenter(BaseApplication.getAppContext(),settings.getAppSettings());

        if (json != null && json.has("homed_ad_tracker_config")) {
            // The splash manager is looked up separately for each key, and that update is skipped
            // if the lookup returns null.
            SplashManager manager = ServiceLocator.getSearchService();
            if (manager != null) {
                manager.updateAdTrackerConfig(json.optJSONObject("homed_ad_tracker_config"));
            }
        }

        if (json != null && json.has("ad_splash_config")) {
            SplashManager manager = ServiceLocator.getSearchService();
            if (manager != null) {
                manager.updateAdSplashConfig(json.optJSONObject("ad_splash_config"));
            }
        }

        if (json != null && json.has("gen_url_strategy")) {
            ImageUrlHelper.updateUrlPriority(json.optJSONObject("gen_url_strategy"));
        }

        if (json != null && json.has("annual_award_lottie")) {
            // Lottie animation URLs, when non-empty, are prefetched with the app context.
            AnnualAwardLottieConfig config = new Gson().fromJson(json.optString("annual_award_lottie")
                    , AnnualAwardLottieConfig.class);
            // Gson may return null, for example for an empty string, so the config is checked
            // first; each URL is prefetched on its own when it is not empty.
            if (config != null) {
                if (!TextUtils.isEmpty(config.getAnnualAwardLottiePZ())) {
                    LottieCompositionFactory.fromUrl(BaseApplication.getAppContext(), config.getAnnualAwardLottiePZ());
                }
                if (!TextUtils.isEmpty(config.getAnnualAwardLottieXF())) {
                    LottieCompositionFactory.fromUrl(BaseApplication.getAppContext(), config.getAnnualAwardLottieXF());
                }
            }
        }

        if (json != null && json.has("homed_android_exception_fix")) {
            // optJSONObject yields null for a non-object value, which skips configuration; a flag
            // missing inside the object reads as false.
            JSONObject on = json.optJSONObject("homed_android_exception_fix");
            if (on != null) {
                MediaManager.configure(on.optBoolean("media_copy_write")
                        , on.optBoolean("media_current_directory_copy_write"));
            }
        }

        // 尚未初始化且已有设备ID时，异步初始化监控
        if (!StringUtils.isEmpty(TeaAgent.getServerDeviceId()) && initialized.compareAndSet(false, true)) {
            // compareAndSet lets only the first update that sees a device ID schedule the init;
            // later updates skip it while the flag is true.
            ThreadUtils2.getInstance().execute(this::runDeferredInit);
        }
    }

    private void initMonitors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39532).isSupported) {
            return;
        }

        // The network status provider is registered before MonitorFacade.initApm runs, and the
        // trial-version flag is passed to initApm.
        com.bytedance.frameworks.baselib.network.NetworkStatusProvider.register(NetworkUtils::isNetworkAvailable);
        MonitorFacade.initApm(FullVersionProxy.isTrialVersion());
    }

    private void runDeferredInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39531).isSupported) {
            return;
        }

        // The flag is claimed before scheduling, so a failure here clears the flag
        // and a later update retries.
        try {
            this.initMonitors();
        } catch (RuntimeException | Error e) {
            initialized.set(false);
            throw e;
        }
        // On success the flag stays true, so no later update schedules init again.
        initialized.set(true);
    }
}
