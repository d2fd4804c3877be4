package com.ss.android.homed.pm_usercenter.login;

import com.bytedance.sdk.account.api.a.b;

/**
 * Reads the error code of a failed account response.
 */
public class LoginErrorHelper {

    /**
     * A null response gives 0, the code of "no error".
     */
    public static int getErrorCode(b response) {
        return response != null ? response.e : 0;
    }
}
