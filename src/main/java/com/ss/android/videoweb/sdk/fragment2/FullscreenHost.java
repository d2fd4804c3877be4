/*
 * Exposes a host view, reports whether a mode switch is allowed, and sets the mode.
 */
package com.ss.android.videoweb.sdk.fragment2;

import android.view.View;

public interface FullscreenHost {

    View getHostView();

    boolean canSwitchTo(int modeWindowFullscreen);

    void setHostMode(int playMode);

}
