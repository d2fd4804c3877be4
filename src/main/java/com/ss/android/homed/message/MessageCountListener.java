/*
 * Gets the new count on change; MessageNavigator.addDelegate and removeDelegate accept it.
 */
package com.ss.android.homed.message;

public interface MessageCountListener {
    void onCountChanged(int count);
}
