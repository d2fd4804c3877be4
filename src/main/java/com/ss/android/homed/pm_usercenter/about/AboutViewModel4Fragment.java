/*
 * Opens the About screen's legal and policy web pages. Each of the five open methods follows the
 * same steps. It asks UserCenterManager for the ad-settings StringResolver and resolves its own
 * key under the "about" group. If the resolver is absent or yields an empty value, it falls back
 * to a fixed help-center page. It then hands a fixed title and the URL to
 * UserCenterManager.openWebUrl. The class keeps no state of its own, so the methods can be called
 * in any order.
 */
package com.ss.android.homed.pm_usercenter.about;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class AboutViewModel4Fragment extends LoadingViewModel {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Key private_protocal, title 隐私政策. A missing resolver or an empty result opens the built-in
     * page.
     */
    public void openPrivacyPolicy(Context context) {
        // A supported patch result returns before any lookup, so no page opens.
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50097).isSupported) {
            return;
        }
        // Starts empty so that a null resolver leads straight to the fallback below.
        String url = "";
        StringResolver adSettings = UserCenterManager.getInstance().getAdSettings();
        if (adSettings != null) {
            url = adSettings.resolve("about", "private_protocal");
        }
        // TextUtils.isEmpty is true for both null and zero-length strings, so either result from
        // resolve takes the fallback.
        if (TextUtils.isEmpty(url)) {
            url = "https://www.help-center.example/faas/ugc/private_protocal_image.html";
        }
        UserCenterManager.getInstance().openWebUrl(context, "隐私政策", url);
    }

    /**
     * Key user_protocal, title 用户协议, with the same lookup and fallback as openPrivacyPolicy.
     */
    public void openUserProtocol(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50096).isSupported) {
            return;
        }
        String url = "";
        StringResolver adSettings = UserCenterManager.getInstance().getAdSettings();
        if (adSettings != null) {
            url = adSettings.resolve("about", "user_protocal");
        }
        if (TextUtils.isEmpty(url)) {
            url = "https://www.help-center.example/faas/ugc/user_protocal.html";
        }
        UserCenterManager.getInstance().openWebUrl(context, "用户协议", url);
    }

    /**
     * Key third_party_sdk, title 第三方SDK列表.
     */
    public void openThirdPartySdkList(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50095).isSupported) {
            return;
        }
        String url = "";
        StringResolver adSettings = UserCenterManager.getInstance().getAdSettings();
        if (adSettings != null) {
            url = adSettings.resolve("about", "third_party_sdk");
        }
        if (TextUtils.isEmpty(url)) {
            url = "https://www.help-center.example/faas/ugc/third_party_sdk.html";
        }
        UserCenterManager.getInstance().openWebUrl(context, "第三方SDK列表", url);
    }

    /**
     * Key apply_and_use, title 申请使用权限.
     */
    public void openApplyAndUse(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50098).isSupported) {
            return;
        }
        String url = "";
        StringResolver adSettings = UserCenterManager.getInstance().getAdSettings();
        if (adSettings != null) {
            url = adSettings.resolve("about", "apply_and_use");
        }
        if (TextUtils.isEmpty(url)) {
            url = "https://www.help-center.example/faas/ugc/apply_and_use.html";
        }
        UserCenterManager.getInstance().openWebUrl(context, "申请使用权限", url);
    }

    /**
     * Key personal_message_collect, title 个人信息收集清单. Unlike LicenseFragmentViewModel, these methods
     * share no helper, so a change to the lookup or to the open call must be made in each of the
     * five methods.
     */
    public void openPersonalMessageCollect(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50099).isSupported) {
            return;
        }
        String url = "";
        StringResolver adSettings = UserCenterManager.getInstance().getAdSettings();
        if (adSettings != null) {
            url = adSettings.resolve("about", "personal_message_collect");
        }
        if (TextUtils.isEmpty(url)) {
            url = "https://www.help-center.example/faas/ugc/personal_message_collect.html";
        }
        UserCenterManager.getInstance().openWebUrl(context, "个人信息收集清单", url);
    }
}
