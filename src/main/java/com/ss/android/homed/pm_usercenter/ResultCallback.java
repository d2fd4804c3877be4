/*
 * Generic single-method callback that receives a result of type D through onResult.
 */
package com.ss.android.homed.pm_usercenter;

public interface ResultCallback<D> {
    void onResult(D data);
}
