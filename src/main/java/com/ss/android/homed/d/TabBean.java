package com.ss.android.homed.d;

/**
 * A tab as the tab-switch log sees it: only its title.
 */
public interface TabBean {
    String getTitle();
}
