/*
 * Forwards login success, login failure and logout to an inner ILoginCallback, and drops each
 * event while that inner callback is null. A hotfix check may handle each method first.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_usercenter.ILoginCallback;

public class UserCenterCallbackWrapper implements ILoginCallback {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Package-private with no setter or constructor here, so it starts null and only same-package
     * code can assign it; until then every event is ignored.
     */
    ILoginCallback callback;

    @Override
    public void onLoginSuccess() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 42254).isSupported) {
            return;
        }

        if (callback != null) {
            callback.onLoginSuccess();
        }
    }

    @Override
    public void onLoginFailed(String errMsg) {
        if (PatchProxy.proxy(new Object[]{errMsg}, this, quickRedirect, false, 42256).isSupported) {
            return;
        }

        if (callback != null) {
            callback.onLoginFailed(errMsg);
        }
    }

    @Override
    public void onLogout() {
        if (PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 42255).isSupported) {
            return;
        }

        if (callback != null) {
            callback.onLogout();
        }
    }
}
