/*
 * Holds one process-wide instance: Builder fills it, and init publishes it to a volatile static
 * that getInstance and getAppInfoProvider both return, null before init. Version name, version
 * code, update version code and channel come from AppVersion on first request and stay in fields,
 * with null or Integer.MIN_VALUE marking a value not read yet. The builder takes aid and app name
 * from the manifest when they were not set. The device id is read from DeviceRegisterManager on
 * each call.
 */
package com.ss.android.homed.shell.appstate;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ss.android.common.AppContext;
import com.ss.android.deviceregister.DeviceRegisterManager;

/**
 * Process-wide holder of the application and its identity values (aid, name, version, channel).
 * Set up once by ShellApplication.onCreate through init(Builder); version and channel values are
 * read through AppVersion on first use and then kept. It is also the AppContext handed to AppLog;
 * the app runs no A/B experiments of its own, so the A/B values are empty.
 */
public class HomeAppContext implements AppContext {

    /**
     * Volatile, so a thread reading it after init sees the fully built instance; calling init
     * again replaces it.
     */
    private static volatile HomeAppContext sInstance;

    private final Application application;
    private final int aid;
    private final String appName;
    private String version;
    /**
     * Integer.MIN_VALUE marks "not read yet"; if AppVersion itself returned MIN_VALUE, the lookup
     * would repeat on every call.
     */
    private int versionCode = Integer.MIN_VALUE;
    private int updateVersionCode = Integer.MIN_VALUE;
    /**
     * Starts as the builder's channel; getChannel asks AppVersion only when that was null.
     */
    private String channel;

    private HomeAppContext(Builder builder) {
        this.application = builder.application;
        this.aid = builder.aid;
        this.appName = builder.appName;
        this.channel = builder.channel;
    }

    public static void init(Builder builder) {
        sInstance = builder.build();
    }

    public static HomeAppContext getInstance() {
        return sInstance;
    }

    /**
     * The app-info view of this context (version code and the other identity values).
     */
    public static HomeAppContext getAppInfoProvider() {
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    @Override
    public Context getContext() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    @Override
    public int getAid() {
        return aid;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getVersion() {
        // Lazy caching without a lock: two threads on first use may each call AppVersion, and the
        // later write wins.
        if (version == null) {
            version = AppVersion.getVersionName(application);
        }
        return version;
    }

    @Override
    public int getVersionCode() {
        if (versionCode == Integer.MIN_VALUE) {
            versionCode = AppVersion.getVersionCode(application);
        }
        return versionCode;
    }

    @Override
    public int getUpdateVersionCode() {
        if (updateVersionCode == Integer.MIN_VALUE) {
            updateVersionCode = AppVersion.getUpdateVersionCode(application);
        }
        return updateVersionCode;
    }

    @Override
    public String getChannel() {
        if (channel == null) {
            channel = AppVersion.getChannel(application);
        }
        return channel;
    }

    @Override
    public String getTweakedChannel() {
        // No separate tweaked channel is kept; this is getChannel's value, cached the same way.
        return getChannel();
    }

    @Override
    public int getManifestVersionCode() {
        // Unlike getVersionCode, not cached: each call asks AppVersion again.
        return AppVersion.getPackageVersionCode(application);
    }

    @Override
    public String getAbVersion() {
        return null;
    }

    @Override
    public String getAbClient() {
        return null;
    }

    @Override
    public String getAbGroup() {
        return null;
    }

    @Override
    public String getAbFeature() {
        return null;
    }

    @Override
    public long getAbFlag() {
        return 0L;
    }

    public String getDeviceId() {
        return DeviceRegisterManager.getDeviceId();
    }

    public static class Builder {
        private Application application;
        /**
         * -1 marks an aid that was not given, which build replaces with the manifest value.
         */
        private int aid = -1;
        private String appName;
        private String channel;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAid(int aid) {
            this.aid = aid;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public HomeAppContext build() {
            // Without an application no manifest fallback runs, so aid stays -1 and appName stays
            // null unless they were set.
            if (application != null) {
                // Values not set on the builder come from the manifest: the "APP_ID" meta-data
                // and the application label.
                if (aid == -1) {
                    // When the meta-data entry is missing, the default -1 comes back, so aid
                    // remains -1.
                    aid = readMetaInt(application, "APP_ID", -1);
                }
                if (appName == null) {
                    appName = String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
                }
            }
            return new HomeAppContext(this);
        }

        private static int readMetaInt(Context context, String key, int defaultValue) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    // Bundle.getInt gives the default when the key is missing or holds a value
                    // that is not an int.
                    return info.metaData.getInt(key, defaultValue);
                }
            } catch (Exception e) {
            }
            // Any failure of the lookup, such as an unknown package name, ends here with the
            // default.
            return defaultValue;
        }
    }
}
