/*
 * Passes a context and a JSON event to the user center service found through the service locator,
 * and does nothing when no service is available.
 */
package com.ss.android.homed.pm_app_base.usercenter;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;

import org.json.JSONObject;

public class UserCenterLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openUserCenter(Context context, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{context, jsonObject}, null, changeQuickRedirect, true, 41116).isSupported) {
            return;
        }
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        // When no service is found, the event is dropped silently rather than failing.
        if (userCenterService != null) {
            userCenterService.onJsonEvent(context, jsonObject);
        }
    }
}
