/*
 * Observes the ViewModel's verify-error data and, on each change, opens a captcha dialog in the
 * fragment's child fragment manager. The dialog's listener keeps the whole array: element 1 goes
 * to the dialog now, and element 0 later picks the flow in AccountSettingFragment$11$1. The array
 * therefore needs at least two elements.
 */
package com.ss.android.homed.pm_usercenter.account;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.login.captcha.CaptchaDialogFragment;

public class AccountSettingFragment$11 implements Observer<String[]> {
    public static ChangeQuickRedirect patchRedirect;
    final AccountSettingFragment fragment;

    AccountSettingFragment$11(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String[] strings) {
        showCaptchaDialog(strings);
    }

    public void showCaptchaDialog(String[] strArr) {
        if (PatchProxy.proxy(new Object[]{strArr}, this, patchRedirect, false, 50129).isSupported) {
            return;
        }
        CaptchaDialogFragment.newInstance(strArr[1], 4, new AccountSettingFragment$11$1(this, strArr))
                .show(fragment.getChildFragmentManager(), "CaptchaDialog");
    }
}
