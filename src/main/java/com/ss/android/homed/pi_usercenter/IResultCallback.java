/*
 * Callback receiving a single result as a string key and a string value.
 */
package com.ss.android.homed.pi_usercenter;

public interface IResultCallback {

    void onResult(final String pKey, final String pValue);
}
