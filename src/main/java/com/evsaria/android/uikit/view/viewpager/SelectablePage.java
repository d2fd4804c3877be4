package com.evsaria.android.uikit.view.viewpager;

/**
 * A pager page that a SelectedViewPagerAdapter tells when it becomes the selected page and when
 * it stops being it.
 */
public interface SelectablePage {

    void onBecomeVisible();

    void onPageExit();
}
