package com.ss.android.homed.pi_usercenter;

/**
 * Listener registered with the user center for a context.
 */
public interface UserCenterListener {
}
