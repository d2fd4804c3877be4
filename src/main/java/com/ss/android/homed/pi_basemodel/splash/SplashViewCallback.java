package com.ss.android.homed.pi_basemodel.splash;

import android.view.View;

/**
 * A splash view as its host sees it: the view itself and the host's lifecycle handed to it.
 */
public interface SplashViewCallback {
    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    View getView();
}
