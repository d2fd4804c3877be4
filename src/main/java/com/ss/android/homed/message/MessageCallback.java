/*
 * Hooks handed to MessageNavigator.openPage for clearing, refreshing and releasing.
 */
package com.ss.android.homed.message;

public interface MessageCallback {
    void clear();

    void refresh();

    void release();
}
