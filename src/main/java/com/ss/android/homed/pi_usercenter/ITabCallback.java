/*
 * Callback receiving the integer position of the selected tab.
 */
package com.ss.android.homed.pi_usercenter;

public interface ITabCallback {

    void onTabSelected(int pPosition);
}
