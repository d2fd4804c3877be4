/*
 * Callback with one result: a success flag plus an int error code.
 */
package com.ss.android.homed.pi_basemodel;

public interface ResultListener2 {

    void onResult(boolean isSuccess, int errorCode);
}
