/*
 * Confirm handler for the center dialog whose subtitle is "tag_bind_phone". It opens
 * PhoneActionActivity in "type_bind_phone" mode from the fragment's activity, with both trailing
 * arguments null. This is the same launch the fragment's bind-phone event observer performs.
 */
package com.ss.android.homed.pm_usercenter.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;
import com.ss.android.homed.pm_usercenter.account.phone.PhoneActionActivity;

public class AccountSettingFragment$7$1 implements CenterTipDialog.OnConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    final AccountSettingFragment$7 parent;

    AccountSettingFragment$7$1(AccountSettingFragment$7 parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 50147).isSupported) {
            return;
        }
        PhoneActionActivity.start(parent.fragment.getActivity(), "type_bind_phone", null, null);
    }
}
