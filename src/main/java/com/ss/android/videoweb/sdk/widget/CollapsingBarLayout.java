package com.ss.android.videoweb.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The collapsing part of the landing page's header (the video and its overlay), laid out and
 * collapsed like a CollapsingToolbarLayout.
 */
public class CollapsingBarLayout extends CollapsingToolbarLayout {
    public CollapsingBarLayout(Context context) {
        this(context, null);
    }

    public CollapsingBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class CollapsingBarLayoutParams extends CollapsingToolbarLayout.LayoutParams {
        public CollapsingBarLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
