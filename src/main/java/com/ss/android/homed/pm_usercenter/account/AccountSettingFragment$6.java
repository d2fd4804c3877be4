/*
 * Observes the ViewModel's verify-type data and turns each key into a bottom tip dialog with a
 * confirm listener for that key. The third-party keys "weixin", "qzone_sns" and "aweme_v2" get a
 * dialog whose listener carries the key into unbindPlatform. "password" and "phone" get dialogs
 * whose listeners request a verification code. Any other key, null included, shows nothing.
 */
package com.ss.android.homed.pm_usercenter.account;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.dialog.BottomTipDialog;

public class AccountSettingFragment$6 implements Observer<String> {
    public static ChangeQuickRedirect patchRedirect;
    final AccountSettingFragment fragment;

    AccountSettingFragment$6(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String type) {
        showPlatformDialog(type);
    }

    public void showPlatformDialog(String key) {
        BottomTipDialog newPlatformUnbindDialog;
        if (PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 50146).isSupported) {
            return;
        }
        // TextUtils.equals accepts null, so a null key fails every test and ends in the
        // null-dialog branch instead of throwing.
        if (TextUtils.equals(key, "weixin") || TextUtils.equals(key, "qzone_sns") || TextUtils.equals(key, "aweme_v2")) {
            // The third constructor argument is true only for the third-party dialog; the password
            // and phone dialogs pass false.
            newPlatformUnbindDialog = new BottomTipDialog(fragment.getActivity(), "解除绑定", true);
            newPlatformUnbindDialog.setConfirmListener(new AccountSettingFragment$6$1(this, key));
        } else if (TextUtils.equals(key, "password")) {
            newPlatformUnbindDialog = new BottomTipDialog(fragment.getActivity(), "修改密码", false);
            newPlatformUnbindDialog.setConfirmListener(new AccountSettingFragment$6$2(this));
        } else if (TextUtils.equals(key, "phone")) {
            newPlatformUnbindDialog = new BottomTipDialog(fragment.getActivity(), "更改手机号", false);
            newPlatformUnbindDialog.setConfirmListener(new AccountSettingFragment$6$3(this));
        } else {
            newPlatformUnbindDialog = null;
        }
        if (newPlatformUnbindDialog != null) {
            newPlatformUnbindDialog.show();
        }
    }
}
