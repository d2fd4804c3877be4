// Stand-in for the AppLog AppContext contract (outside code): what the host app tells AppLog about itself; the optional facts default to the basic ones or to "none".
package com.ss.android.common;

import android.content.Context;

public interface AppContext {
    Context getContext();

    String getChannel();

    int getAid();

    String getAppName();

    int getVersionCode();

    String getVersion();

    int getUpdateVersionCode();

    default String getTweakedChannel() {
        return getChannel();
    }

    default int getManifestVersionCode() {
        return getVersionCode();
    }

    default String getAbVersion() {
        return null;
    }

    default String getAbClient() {
        return null;
    }

    default String getAbGroup() {
        return null;
    }

    default String getAbFeature() {
        return null;
    }

    default long getAbFlag() {
        return 0L;
    }
}
