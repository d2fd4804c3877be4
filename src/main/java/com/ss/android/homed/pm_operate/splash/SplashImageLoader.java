package com.ss.android.homed.pm_operate.splash;

import android.graphics.Bitmap;

import com.ss.android.homed.pm_operate.splash.bean.SplashAd;

/**
 * The picture of an operation splash, from the splash material downloaded beforehand. No splash
 * material is delivered in this build, so there is never a picture: the splash view then ends at
 * once and the start goes on.
 */
public class SplashImageLoader {
    public static Bitmap loadBitmap(SplashAd splashAd) {
        return null;
    }
}
