package com.ss.android.homed.pi_basemodel.event;

/**
 * A page that can jump back to its top and reload, e.g. when its tab is tapped again.
 */
public interface IRefreshablePage {

    void scrollToTopAndRefresh();
}
