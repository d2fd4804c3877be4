package com.flyco.tablayout.listener;

/**
 * Tab strip selection callbacks: a tap on another tab, or on the selected tab again.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
