// Stand-in for the ies uikit activity lifecycle listener (outside code): what an AbsActivity tells the objects attached to it as it resumes, pauses, stops and is destroyed.
package com.bytedance.ies.uikit.base;

public interface ActivityLifecycleListener {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
