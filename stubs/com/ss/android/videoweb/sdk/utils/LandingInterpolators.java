// Stand-in for the video landing-page SDK's interpolators (com.ss.android.videoweb.sdk.utils, outside code).
package com.ss.android.videoweb.sdk.utils;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class LandingInterpolators {
    /** Ease-in-out curve of the slide hint. */
    public static final Interpolator SLIDE_INTERPOLATOR = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
}
