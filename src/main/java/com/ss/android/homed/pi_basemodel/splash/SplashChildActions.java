package com.ss.android.homed.pi_basemodel.splash;

import android.view.View;

/**
 * Clicks on a splash view's parts (1: skip, 2: the open-app area).
 */
public interface SplashChildActions {
    interface OnChildViewClickListener {
        void onChildViewClick(View view, int action);
    }
}
