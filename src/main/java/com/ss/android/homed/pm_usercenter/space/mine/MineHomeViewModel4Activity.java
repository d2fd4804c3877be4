/*
 * A view model for the activity variant of the page. refreshData forwards a refresh to the pending
 * callback held by UserCenterManager, and does nothing when none is registered or when a hotfix
 * patch takes the call.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class MineHomeViewModel4Activity extends LoadingViewModel {
    public static ChangeQuickRedirect patchRedirect;

    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64200).isSupported) {
            return;
        }
        if (UserCenterManager.getInstance().getPendingCallback() != null) {
            UserCenterManager.getInstance().getPendingCallback().refresh();
        }
    }
}
