/*
 * Turns an account result into a string resource id: a null result gives one id, field e of 0
 * gives 0, e of 12 a second id and any other e a third.
 */
package com.ss.android.homed.pm_usercenter.login;

import com.bytedance.sdk.account.api.a.b;

public class AccountErrorMapper {

    public static int getErrorStringRes(b errorInfo) {
        if (errorInfo != null) {
            if (errorInfo.e == 0) {
                return 0;
            } else if (errorInfo.e == 12) {
                return 2131755356;
            } else {
                return 2131755355;
            }
        } else {
            return 2131755357;
        }

    }
}
