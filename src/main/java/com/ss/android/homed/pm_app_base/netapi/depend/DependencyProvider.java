/*
 * Implements ApiResponse by returning app and environment values rather than response data.
 * getUrl, getToken and getRequestId return DebugServerConfig values only when ConstantsHM.DEBUG is
 * set and null otherwise. isCancelled reports AppVersion.isBoeEnabled, getStatusCode the app
 * version code, getErrorMessage the current account nickname, and cancel calls into LaunchGate.
 * setError reacts to one code by enabling the user-center service on the top activity. Every
 * method first gives PatchProxy the call and returns its result when it reports support.
 */
package com.ss.android.homed.pm_app_base.netapi.depend;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback.ApiResponse;
import com.ss.android.homed.pi_basemodel.IAccount;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.project.debug.DebugServerConfig;
import com.ss.android.homed.shell.appstate.ActivityStack2;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.shell.startup.LaunchGate;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.constants.ConstantsHM;

public class DependencyProvider implements ApiResponse {

    public static ChangeQuickRedirect quickRedirect;

    public DependencyProvider() {
        boolean debug = ConstantsHM.DEBUG;
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41002).isSupported) {
            return;
        }
        // The LaunchGate call is the only work done here; no field of this object is read or
        // changed.
        LaunchGate.INSTANCE.awaitOpen();
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41003);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Release builds get null, so DebugServerConfig.getXTtEnv is consulted only in debug
        // builds.
        if (ConstantsHM.DEBUG) {
            return DebugServerConfig.getXTtEnv();
        }
        return null;
    }

    @Override
    public boolean isCancelled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41004);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // The result comes from AppVersion.isBoeEnabled for the application object, not from any
        // request state.
        return AppVersion.isBoeEnabled(AppContext2.getApplication2());
    }

    @Override
    public String getErrorMessage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41005);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The service or the account may be absent; either case falls through to null instead of
        // throwing.
        IUserCenterService service = ServiceLocator.getUserCenterService();
        if (service != null) {
            IAccount account = service.getAccount();
            if (account != null) {
                return account.getNickname();
            }
        }
        return null;
    }

    @Override
    public int getStatusCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41006);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Reads the version code from the HomeAppContext singleton, so every instance returns the
        // same value.
        return HomeAppContext.getInstance().getVersionCode();
    }

    @Override
    public String getToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41007);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Like getUrl, this gives a non-null value only in debug builds, here the debug server
        // host.
        if (ConstantsHM.DEBUG) {
            return DebugServerConfig.getDebugServerHost();
        }
        return null;
    }

    @Override
    public String getRequestId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41009);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (ConstantsHM.DEBUG) {
            // Debug builds return DebugServerConfig.getXUsePpe; release builds fall through to
            // null.
            return DebugServerConfig.getXUsePpe();
        }
        return null;
    }

    @Override
    public void setError(int code, String error) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), error}, this, quickRedirect, false, 41010).isSupported) {
            return;
        }
        // Only code 10001 is acted on, and only when the service exists, reports a logged-in user
        // and a top activity is present; the error text is ignored and every other code does
        // nothing.
        if (code == 10001) {
            IUserCenterService service = ServiceLocator.getUserCenterService();
            if (service != null && service.isLoggedIn()) {
                Activity activity = ActivityStack2.getTopActivity();
                if (activity != null) {
                    // The top activity is the one passed to setEnabled, together with true.
                    service.setEnabled(activity, true);
                }
            }
        }
    }

}
