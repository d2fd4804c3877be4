package com.evsaria.android.uikit.view.viewpager;

/**
 * Told when a page becomes the one the user sees.
 */
public interface PageVisibilityCallback {

    void onBecomeVisible();
}
