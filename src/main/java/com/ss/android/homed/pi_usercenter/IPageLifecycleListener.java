/*
 * Listener interface with a refresh hook and an onResume hook.
 */
package com.ss.android.homed.pi_usercenter;

public interface IPageLifecycleListener {

    void refresh();

    void onResume();
}
