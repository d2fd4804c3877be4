package com.ss.android.videoweb.sdk;

import android.webkit.WebView;

/**
 * What the landing page's web helper asks of the page: its scroll state, bottom bar, web view and
 * video state.
 */
public interface LandingPageListener {
    int getScrollOffset();

    int getTotalScrollRange();

    int getBottomBarHeight();

    void hideBottomButton();

    void scheduleTouchUp();

    void onVideoPlaying();

    void onVideoPaused();

    void onVideoEnded();

    WebView getWebView();
}
