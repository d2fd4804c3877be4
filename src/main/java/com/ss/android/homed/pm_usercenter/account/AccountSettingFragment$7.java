/*
 * Observes the ViewModel's dialog data and shows a center tip dialog for each non-null info. Only
 * dialogs whose button type is 2 get listeners, chosen by subtitle. "tag_bind_phone" opens the
 * bind-phone screen, the give-up tags wire AccountSettingFragment$7$2 and $7$3, and the
 * switch-bind tags wire $7$4 and $7$5. Any other button type or subtitle shows the dialog with no
 * listener set here.
 */
package com.ss.android.homed.pm_usercenter.account;

import androidx.lifecycle.Observer;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.account.dialog.CenterTipDialog;

public class AccountSettingFragment$7 implements Observer<CenterTipDialog.Info> {
    public static ChangeQuickRedirect patchRedirect;
    final AccountSettingFragment fragment;

    AccountSettingFragment$7(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CenterTipDialog.Info info) {
        showBindResult(info);
    }

    public void showBindResult(CenterTipDialog.Info info) {
        // A null info shows nothing. The patch check runs first, so a supported redirect also
        // skips the dialog.
        if (!PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 50158).isSupported && info != null) {
            CenterTipDialog centerTipDialog = new CenterTipDialog(fragment.getActivity(), info);
            if (centerTipDialog.getButtonType() == 2) {
                // With button type 2 the subtitle must not be null, because equals is called on it
                // directly; the later checks call equals on the literal and accept null.
                if (info.getSubtitle().equals("tag_bind_phone")) {
                    centerTipDialog.setListener(new AccountSettingFragment$7$1(this));
                } else {
                    // The label starts as "douyin" and is replaced only for the wx and qq tags.
                    // For example, "tag_switch_bind_qq" ends as "qq", while "tag_give_up_dy" keeps
                    // "douyin".
                    String platform = "douyin";
                    if ("tag_give_up_wx".equals(info.getSubtitle()) || "tag_give_up_qq".equals(info.getSubtitle()) || "tag_give_up_dy".equals(info.getSubtitle())) {
                        if ("tag_give_up_wx".equals(info.getSubtitle())) {
                            platform = "weixin";
                        } else if ("tag_give_up_qq".equals(info.getSubtitle())) {
                            platform = "qq";
                        } else if (!"tag_give_up_dy".equals(info.getSubtitle())) {
                            platform = "";
                        }
                        centerTipDialog.setListener(new AccountSettingFragment$7$2(this, info));
                        centerTipDialog.setOnCancelListener(new AccountSettingFragment$7$3(this, platform, info));
                    } else if ("tag_switch_bind_wx".equals(info.getSubtitle()) || "tag_switch_bind_qq".equals(info.getSubtitle()) || "tag_switch_bind_dy".equals(info.getSubtitle())) {
                        if ("tag_switch_bind_wx".equals(info.getSubtitle())) {
                            platform = "weixin";
                        } else if ("tag_switch_bind_qq".equals(info.getSubtitle())) {
                            platform = "qq";
                        } else if (!"tag_switch_bind_dy".equals(info.getSubtitle())) {
                            platform = "";
                        }
                        centerTipDialog.setListener(new AccountSettingFragment$7$4(this, info));
                        centerTipDialog.setOnCancelListener(new AccountSettingFragment$7$5(this, platform, info));
                    }
                }
            }
            centerTipDialog.show();
        }
    }
}
