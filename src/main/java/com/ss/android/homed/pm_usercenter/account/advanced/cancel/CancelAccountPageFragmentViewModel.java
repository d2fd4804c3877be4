/*
 * Moves the cancel flow past the agreement page. nextStep calls showVerifyStep on the given
 * context only when it is a CancelAccountActivity, and does nothing for any other context or for
 * null.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class CancelAccountPageFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void nextStep(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 50309).isSupported) {
            return;
        }
        if (context instanceof CancelAccountActivity) {
            ((CancelAccountActivity) context).showVerifyStep();
        }
    }
}
