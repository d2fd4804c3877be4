// Stand-in for the ZLink configuration (outside code): everything the host hands to ZlinkApi.init.
package com.bytedance.ug.sdk.deeplink;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZlinkDependAbility {
    public final boolean debug;
    public final Map<Class<?>, Object> services;
    public final Application application;
    public final boolean autoCheck;
    public final IZlinkDepend zlinkDepend;
    public final List<String> forbiddenActivities;
    public final boolean launchLogForAppLink;
    public final String appLinkActivity;
    public final CallBackForAppLink callBackForAppLink;
    public final String settingHost;

    private ZlinkDependAbility(Builder b) {
        this.debug = b.debug;
        this.services = b.services;
        this.application = b.application;
        this.autoCheck = b.autoCheck;
        this.zlinkDepend = b.zlinkDepend;
        this.forbiddenActivities = b.forbiddenActivities;
        this.launchLogForAppLink = b.launchLogForAppLink;
        this.appLinkActivity = b.appLinkActivity;
        this.callBackForAppLink = b.callBackForAppLink;
        this.settingHost = b.settingHost;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    public static class Builder {
        private boolean debug;
        private final Map<Class<?>, Object> services = new HashMap<>();
        private Application application;
        private boolean autoCheck;
        private IZlinkDepend zlinkDepend;
        private List<String> forbiddenActivities = new ArrayList<>();
        private boolean launchLogForAppLink;
        private String appLinkActivity;
        private CallBackForAppLink callBackForAppLink;
        private String settingHost;

        public Builder withDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public <T> Builder withService(Class<T> clazz, T service) {
            if (clazz != null && service != null) services.put(clazz, service);
            return this;
        }

        public Builder withApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder withAutoCheck(boolean autoCheck) {
            this.autoCheck = autoCheck;
            return this;
        }

        public Builder withZlinkDepend(IZlinkDepend depend) {
            this.zlinkDepend = depend;
            return this;
        }

        public Builder withForbiddenActivityList(List<String> list) {
            this.forbiddenActivities = list == null ? new ArrayList<String>() : list;
            return this;
        }

        public Builder withLaunchLogForAppLink(boolean enable, String activityName) {
            this.launchLogForAppLink = enable;
            this.appLinkActivity = activityName;
            return this;
        }

        public Builder withCallBackForAppLink(CallBackForAppLink callback) {
            this.callBackForAppLink = callback;
            return this;
        }

        public Builder withSettingHost(String host) {
            this.settingHost = host;
            return this;
        }

        public ZlinkDependAbility build() {
            return new ZlinkDependAbility(this);
        }
    }
}
