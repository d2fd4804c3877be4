/*
 * Implements the login callback with three handlers, for success, logout and failure, that each
 * write one fixed info-level line under a single tag; none of them keeps state or notifies
 * anything else. Each handler first asks the patch proxy and returns at once when the proxy
 * reports the call as handled.
 */
package com.ss.android.homed.pi_usercenter.login;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.evsaria.android.utils.log.LogUtils;

public class SimpleLoginListener implements ILoginCallback {

    public static  ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SimpleLoginListener";

    @Override
    public void onLoginSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38558).isSupported) {
            return;
        }
        LogUtils.info(TAG, "login success");
    }

    @Override
    public void onLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38559).isSupported) {
            return;
        }
        LogUtils.info(TAG, "login cancel");
    }

    @Override
    public void onLoginFailed(String error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 38560).isSupported) {
            return;
        }
        // Only the fixed text is logged; the error argument is never written out.
        LogUtils.info(TAG, "login failed");
    }
}
