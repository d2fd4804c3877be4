package com.ss.android.homed.d;

/**
 * Reports a switch from one tab to another; either tab may be null.
 */
public interface TabSwitchLogger {
    void sendTabSwitchLog(TabBean fromTab, TabBean toTab);
}
