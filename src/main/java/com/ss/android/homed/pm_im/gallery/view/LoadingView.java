/*
 * A FrameLayout holding one centred ProgressBar; showLoading and hideLoading switch the visibility
 * of the whole layout.
 */
package com.ss.android.homed.pm_im.gallery.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A centred progress spinner laid over a gallery page while its image loads.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;

    public LoadingView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // It starts hidden until showLoading is called.
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }
}
