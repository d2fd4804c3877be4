package com.evsaria.android.uikit.view.viewpager;

/**
 * A page whose host (a tab bar or pager) tells it when it becomes the one the user sees and when
 * the user leaves it.
 */
public interface PageVisibility extends SelectablePage {

    void onBecomeVisible();

    void onPageExit();
}
