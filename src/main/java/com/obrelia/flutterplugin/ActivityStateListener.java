/*
 * Declares two callbacks, onEnter and onExit, each given a BaseActivity.
 */
package com.obrelia.flutterplugin;

import com.evsaria.android.uikit.base.BaseActivity;

public interface ActivityStateListener {
    void onEnter(BaseActivity activity);
    void onExit(BaseActivity activity);
}
