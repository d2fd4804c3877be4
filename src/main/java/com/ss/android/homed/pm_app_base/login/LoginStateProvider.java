/*
 * Supplies the login state: unless PatchProxy reports the call as supported and returns its
 * result, getLoginState builds a fresh LoginStyle with true on every call.
 */
package com.ss.android.homed.pm_app_base.login;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class LoginStateProvider {

    public static ChangeQuickRedirect quickRedirect;

    public LoginStyle getLoginState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 40581);
        if (proxy.isSupported) {
            return (LoginStyle) proxy.result;
        }
        return new LoginStyle(true);
    }

}
