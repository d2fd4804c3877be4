package com.ss.android.homed.pi_douyin;

import com.ss.android.account.g;

/**
 * The configuration argument of initWithConfig and login.
 */
public interface DouyinConfig {

    /** The listener login tells the sign-in's result; none unless the caller gives one. */
    default g getAuthListener() {
        return null;
    }
}
