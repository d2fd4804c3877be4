// Stand-in for the AppLog AppContext contract (outside code): what the host app tells AppLog about itself.
package com.ss.android.common;

import android.content.Context;

public interface AppContext {
    Context getContext();

    String getTweakedChannel();

    String getChannel();

    int getAid();

    String getAppName();

    int getVersionCode();

    String getVersion();

    String getAbVersion();

    String getAbClient();

    String getAbGroup();

    String getAbFeature();

    long getAbFlag();

    int getManifestVersionCode();

    int getUpdateVersionCode();
}
