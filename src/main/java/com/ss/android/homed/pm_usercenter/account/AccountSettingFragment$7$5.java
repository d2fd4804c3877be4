/*
 * Reports a failed third-party bind click when the user cancels a switch-bind dialog. The log call
 * has the same shape as the give-up cancel report: from-page and page IDs, the platform label, the
 * info message and the impression helper.
 */
package com.ss.android.homed.pm_usercenter.account;

import android.content.DialogInterface;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;

public class AccountSettingFragment$7$5 implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect patchRedirect;
    final AccountSettingFragment$7 parent;
    final String platform;
    final CenterTipDialog.Info info;

    AccountSettingFragment$7$5(AccountSettingFragment$7 parent, String platform, CenterTipDialog.Info info) {
        this.parent = parent;
        this.platform = platform;
        this.info = info;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The report is sent only when the patch redirect does not take the call.
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 50157).isSupported) {
            // The platform label is chosen by the observer.
            UserCenterLogHelper.reportClickWithDefaultSub(parent.fragment.getFromPageId(), parent.fragment.getPageId(), "bind_third_party_account", "fail", platform, info.getMessage(), parent.fragment.getImpressionHelper());
        }
    }
}
