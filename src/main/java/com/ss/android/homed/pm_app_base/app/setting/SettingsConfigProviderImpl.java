/*
 * Supplies the settings framework with its configuration: the app context, the update version code
 * as a string, and a RequestService that fetches settings from the server. The fetcher blocks its
 * calling thread, first on startup tasks and then for up to about five seconds while waiting for a
 * server device ID. It then issues one request and parses the reply with SettingsResponseParser.
 */
package com.ss.android.homed.pm_app_base.app.setting;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.SettingsConfig;
import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.SettingsResponse;
import com.ss.android.common.applog.AppLog;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_app_base.BaseApplication;
import com.ss.android.homed.pm_app_base.fullversion.FullVersionProxy;
import com.ss.android.homed.shell.StartupInitializer;
import com.ss.android.homed.shell.appstate.HomeAppContext;

public class SettingsConfigProviderImpl implements SettingsConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SettingsConfig getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39527);
        if(proxy.isSupported) {
            return (SettingsConfig)proxy.result;
        }

        // A new SettingsFetcher is built on each getConfig call; it holds no state of its own.
        return (new SettingsConfig.Builder())
                .context(BaseApplication.getAppContext())
                .requestService(new SettingsFetcher())
                .updateVersionCode(String.valueOf(HomeAppContext.getInstance().getUpdateVersionCode()))
                .build();
    }

    static class SettingsFetcher implements RequestService {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SettingsResponse request() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39526);
            if(proxy.isSupported) {
                return (SettingsResponse)proxy.result;
            }

            // Startup initialization must finish before any request is made; trial versions then
            // return null, so no server fetch happens.
            StartupInitializer.awaitAllAndRelease();
            if (FullVersionProxy.isTrialVersion()) {
                return null;
            }

            // 最多等待5秒，直到拿到设备ID
            long start = System.currentTimeMillis();
            // Polls every 200 ms and checks the deadline after each sleep. If the ID appears at
            // 1.1 s, the loop exits at the check near 1.2 s; with no ID it gives up after about 25
            // sleeps and sends the request anyway.
            while (true) {
                if (!TextUtils.isEmpty(AppLog.getServerDeviceId())) {
                    break;
                }

                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                long now = System.currentTimeMillis();
                if (now - start >= 5000L) {
                    break;
                }
            }

            ApiResult<SettingsResponse> result = ApiFactory.newApiRequest("https://settings.example/service/settings/v3/")
                    .execute(new SettingsResponseParser());
            return result != null ? result.getData() : null;
        }
    }
}
