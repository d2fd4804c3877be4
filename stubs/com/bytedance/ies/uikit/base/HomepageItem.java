// Stand-in for the ies uikit fragment lifecycle listener (outside code): told when its fragment resumes, pauses, stops and is destroyed
package com.bytedance.ies.uikit.base;

public interface HomepageItem {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
