package com.ss.android.homed.pi_usercenter;

/**
 * Callback of the picture publish/preview flows; onCancelChoose defaults to doing nothing, so
 * callers may implement none of it.
 */
public interface IUserCenterCallback {

    default void onCancelChoose() {
    }
}
