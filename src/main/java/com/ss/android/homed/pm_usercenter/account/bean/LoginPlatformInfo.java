/*
 * Holds the login details of an account: bind type, status, account type, the list of platform
 * names and a mobile number. isTypeOne, isTypeTwo and isTypeThree compare accountType with 1, 2
 * and 3. The has...Login methods check whether the platform list contains an exact name.
 */
package com.ss.android.homed.pm_usercenter.account.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.List;

public class LoginPlatformInfo {
    public static ChangeQuickRedirect quickRedirect;

    private int bindType;
    private int status;
    private int accountType;
    private List<String> platforms;
    private String mobile;

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setPlatforms(List<String> platforms) {
        this.platforms = platforms;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The three type checks are exclusive; a value outside 1 to 3, such as the default 0, makes
     * all of them false.
     */
    public boolean isTypeOne() {
        return accountType == 1;
    }

    public boolean isTypeTwo() {
        return accountType == 2;
    }

    public boolean isTypeThree() {
        return accountType == 3;
    }

    public boolean hasQzoneLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50526);
        if (result.isSupported) {
            // A supported patch supplies the answer instead of the list check.
            return (boolean) result.result;
        }

        // A null list counts as no platforms. Matching is exact and case-sensitive, so for
        // platforms ["weixin"] only hasWeixinLogin is true.
        return platforms != null && platforms.contains("qzone_sns");
    }

    public boolean hasWeixinLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50527);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        return platforms != null && platforms.contains("weixin");
    }

    public boolean hasDouyinLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50525);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        return platforms != null && platforms.contains("aweme_v2");
    }

}
