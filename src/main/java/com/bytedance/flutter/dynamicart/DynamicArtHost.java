package com.bytedance.flutter.dynamicart;

import android.app.Application;

/** What the host app tells the dynamic-plug-in runtime about itself (implemented by the host's DynamicartAdapter). */
public interface DynamicArtHost {
    Application getApplication();

    /** The host's update version code, against which plug-ins' host version ranges are checked. */
    int getUpdateVersionCode();
}
