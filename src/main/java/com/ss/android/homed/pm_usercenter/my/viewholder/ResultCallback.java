/*
 * Single-method callback that reports through one boolean whether an operation succeeded.
 */
package com.ss.android.homed.pm_usercenter.my.viewholder;

public interface ResultCallback {
    public void onResult(boolean success);
}
