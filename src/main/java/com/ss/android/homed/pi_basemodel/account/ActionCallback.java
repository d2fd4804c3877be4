/*
 * Declares a start notice with no data and a result notice carrying a string.
 */
package com.ss.android.homed.pi_basemodel.account;

public interface ActionCallback {
    void onStart();

    void onResult(String why);
}
