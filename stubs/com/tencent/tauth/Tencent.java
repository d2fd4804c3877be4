// Stand-in for the QQ connect SDK (outside code): an instance per app id; QQ is not reachable, so sign-in and share are not started and report false.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    private final String appId;
    private boolean loggedIn;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public boolean login(Activity activity, String scope) {
        return false;
    }

    public void logout(Context context) {
        loggedIn = false;
    }

    public boolean isSessionValid() {
        return loggedIn;
    }

    public boolean shareToQQ(Activity activity, String title, String summary, String targetUrl, String imagePath) {
        return false;
    }
}
