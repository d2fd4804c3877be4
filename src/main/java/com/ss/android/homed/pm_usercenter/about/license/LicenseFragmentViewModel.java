/*
 * Opens the three licence web pages for LicenseFragment. Each method resolves its own key under
 * the "about" group from the ad-settings StringResolver. If the resolver is null or the result is
 * empty, it falls back to a fixed page. It then passes a fixed title and the URL to openUrl, which
 * forwards them to UserCenterManager.openWebUrl.
 */
package com.ss.android.homed.pm_usercenter.about.license;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.ag.StringResolver;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class LicenseFragmentViewModel extends LoadingViewModel {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Key business_license. A blank or missing setting opens the built-in business page under the
     * title 营业执照.
     */
    public void openBusinessLicense(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50115).isSupported) {
            String url = "";
            StringResolver adSettings = UserCenterManager.getInstance().getAdSettings();
            if (adSettings != null) {
                url = adSettings.resolve("about", "business_license");
            }
            if (TextUtils.isEmpty(url)) {
                url = "https://www.help-center.example/faas/ugc/business.html";
            }
            openUrl(context, "营业执照", url);
        }
    }

    /**
     * Key icp. The fallback page and the title are fixed, so only the URL can be changed through
     * settings.
     */
    public void openIcp(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50114).isSupported) {
            String url = "";
            StringResolver adSettings = UserCenterManager.getInstance().getAdSettings();
            if (adSettings != null) {
                url = adSettings.resolve("about", "icp");
            }
            if (TextUtils.isEmpty(url)) {
                url = "https://tsm.miit.gov.cn/dxxzsp/";
            }
            openUrl(context, "京ICP证京B2-20191585", url);
        }
    }

    /**
     * Key icp_record, with the same null and empty fallback as the other two methods.
     */
    public void openIcpRecord(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, quickRedirect, false, 50116).isSupported) {
            String url = "";
            StringResolver adSettings = UserCenterManager.getInstance().getAdSettings();
            if (adSettings != null) {
                url = adSettings.resolve("about", "icp_record");
            }
            if (TextUtils.isEmpty(url)) {
                url = "https://beian.miit.gov.cn/#/Integrated/recordQuery";
            }
            openUrl(context, "京ICP备17044250号-4", url);
        }
    }

    /**
     * Shared final step for all three pages. A supported patch result suppresses the page open.
     */
    private void openUrl(Context context, String title, String url) {
        if (!PatchProxy.proxy(new Object[]{context, title, url}, this, quickRedirect, false, 50117).isSupported) {
            UserCenterManager.getInstance().openWebUrl(context, title, url);
        }
    }
}
