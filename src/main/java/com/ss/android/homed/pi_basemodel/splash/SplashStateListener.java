package com.ss.android.homed.pi_basemodel.splash;

/**
 * Told when a splash view has shown its picture and when it has ended, so the host can go on.
 */
public interface SplashStateListener {
    void onSplashShow();

    void onSplashFinish();
}
