/*
 * Holds the state of one account-cancellation flow in a process-wide singleton. It keeps the login
 * platform info and mobile, a token, and the account info with two groups: "common", read from the
 * detail, and "business", read from the extra. It also caches flags from the current user.
 * setAccountInfo derives per-group enabled flags, the nickname and the business item list and
 * names; screens then read canCancel, isEnabledFor and the getters, and enableFor can switch a
 * group on later. No method synchronizes, so all callers share one mutable object.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterManager;
import com.ss.android.homed.pm_usercenter.account.bean.AccountInfo;
import com.ss.android.homed.pm_usercenter.account.bean.LoginPlatformInfo;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;
import com.ss.android.homed.pm_usercenter.bean.UserHomeDetail;

import java.util.ArrayList;
import java.util.List;

public class CancelAccountManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LoginPlatformInfo loginPlatformInfo;
    private String token;
    private AccountInfo accountInfo;
    private String mobile;
    private String nickname;
    private boolean commonEnabled;
    private boolean businessEnabled;
    private List<AccountInfo.AccountItem> businessList;
    private String businessNames;
    private boolean followed;
    private boolean verified;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class loading ensures
     * there is only one instance without any locking.
     */
    private static class Holder {
        public static final CancelAccountManager INSTANCE = new CancelAccountManager();
    }

    private CancelAccountManager() {
    }

    public static CancelAccountManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 50313);

        if (result.isSupported) {
            return (CancelAccountManager) result.result;
        }
        return Holder.INSTANCE;
    }

    public LoginPlatformInfo getLoginPlatformInfo() {
        return loginPlatformInfo;
    }

    /**
     * The mobile is copied out of the platform info. Passing null stores null but keeps the
     * previous mobile rather than clearing it.
     */
    public void setLoginPlatformInfo(LoginPlatformInfo loginPlatformInfo) {
        if (PatchProxy.proxy(new Object[]{loginPlatformInfo}, this, changeQuickRedirect, false, 50315).isSupported) {
            return;
        }
        this.loginPlatformInfo = loginPlatformInfo;
        if (this.loginPlatformInfo != null) {
            this.mobile = this.loginPlatformInfo.getMobile();
        }
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AccountInfo getAccountInfo() {
        return this.accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        if (PatchProxy.proxy(new Object[]{accountInfo}, this, changeQuickRedirect, false, 50310).isSupported) {
            return;
        }
        this.accountInfo = accountInfo;
        // Derivation runs only when the info and both its detail and extra are present. Otherwise
        // the new info is stored, but the enabled flags, nickname and business list keep their
        // earlier values.
        if (this.accountInfo != null && this.accountInfo.getDetail() != null && this.accountInfo.getExtra() != null) {
            AccountInfo.AccountDetail common = accountInfo.getDetail();
            AccountInfo.AccountDetail business = accountInfo.getExtra();

            // A group is enabled only if it is verified and isGroupAvailable finds no outstanding
            // item. For example, a verified detail with one item whose subtitle is "x" gives
            // commonEnabled false.
            this.commonEnabled = common.isVerified()
                    && isGroupAvailable("common");

            this.businessEnabled = business.isVerified()
                    && isGroupAvailable("business");

            this.nickname = accountInfo.getNickname();
            // The business list holds the items filterValidItems keeps, that is, those with a
            // subtitle or not selected. businessNames joins their titles with commas.
            this.businessList = getItemsFor("business");
            this.businessNames = joinNames(this.businessList);
        }
    }

    /**
     * Returns true when the group has no item that allItemsEmpty rejects. Missing info, a missing
     * detail or extra, and an unknown group name all count as available.
     */
    private boolean isGroupAvailable(String group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 50317);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (this.accountInfo == null) return true;

        if (TextUtils.equals(group, "common") && this.accountInfo.getDetail() != null) {
            return allItemsEmpty(this.accountInfo.getDetail().getItems());

        } else if (TextUtils.equals(group, "business") && this.accountInfo.getExtra() != null) {
            return allItemsEmpty(this.accountInfo.getExtra().getItems());

        }

        return true;
    }


    /**
     * True when every non-null item has an empty subtitle and is selected; null or empty lists and
     * null items pass. A single item with a subtitle, or a single unselected item, makes it false.
     */
    private boolean allItemsEmpty(List<AccountInfo.AccountItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 50320);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (list == null || list.size() <= 0) return true;

        for (AccountInfo.AccountItem item : list) {
            if (item == null) continue;

            if (!TextUtils.isEmpty(item.getSubtitle()) || (!item.isSelected())) {
                return false;
            }
        }

        return true;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickname() {
        return this.nickname;
    }

    /**
     * Both groups must be enabled. Before the first complete setAccountInfo both flags are false,
     * so this returns false.
     */
    public boolean canCancel() {
        return this.commonEnabled && this.businessEnabled;
    }

    public boolean isEnabledFor(String group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 50321);
        if (result.isSupported) return (boolean) result.result;
        // Any group name other than the two known ones gives false.
        if (TextUtils.equals(group, "common")) {
            return this.commonEnabled;

        } else if (TextUtils.equals(group, "business")) {
            return this.businessEnabled;

        }
        return false;
    }

    /**
     * Reads verification from the stored info, not from the cached enabled flag, so the result
     * does not change after enableFor forces a flag on.
     */
    public boolean isVerifiedFor(String group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 50311);
        if (result.isSupported) return (boolean) result.result;
        if (this.accountInfo == null) return false;

        if (TextUtils.equals(group, "common") && this.accountInfo.getDetail() != null) {
            return this.accountInfo.getDetail().isVerified();

        } else if (TextUtils.equals(group, "business") && this.accountInfo.getExtra() != null) {
            return this.accountInfo.getExtra().isVerified();

        }

        return false;
    }

    /**
     * Forces a group's enabled flag on, regardless of verification or items; unknown names are
     * ignored. A later setAccountInfo with complete info recomputes the flag and can turn it off
     * again.
     */
    public void enableFor(String group) {
        if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 50318).isSupported) {
            return;
        }
        if (TextUtils.equals(group, "common")) {
            this.commonEnabled = true;

        } else if (TextUtils.equals(group, "business")) {
            this.businessEnabled = true;

        }

    }

    /**
     * Returns a new list on each call. When the info or the group's section is missing, the result
     * is an empty list, never null.
     */
    private List<AccountInfo.AccountItem> getItemsFor(String group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 50314);
        if (result.isSupported) {
            return (List<AccountInfo.AccountItem>) result.result;
        }

        if (this.accountInfo == null) return new ArrayList<>();

        if (TextUtils.equals(group, "common") && this.accountInfo.getDetail() != null) {
            return filterValidItems(this.accountInfo.getDetail().getItems());

        } else if (TextUtils.equals(group, "business") && this.accountInfo.getExtra() != null) {
            return filterValidItems(this.accountInfo.getExtra().getItems());
        }

        return new ArrayList<>();
    }

    /**
     * Keeps each non-null item, in input order, that has a non-empty subtitle or is not selected.
     * allItemsEmpty is true exactly when this returns an empty list for the same input.
     */
    private List<AccountInfo.AccountItem> filterValidItems(List<AccountInfo.AccountItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 50316);
        if (result.isSupported) {
            return (List<AccountInfo.AccountItem>) result.result;
        }

        List<AccountInfo.AccountItem> validList = new ArrayList<>();
        if (list == null || list.size() <= 0) return validList;

        for (AccountInfo.AccountItem item : list) {
            if (item == null) continue;

            if (!TextUtils.isEmpty(item.getSubtitle()) || (!item.isSelected())) {
                validList.add(item);
            }
        }

        return validList;
    }

    /**
     * Titles are joined with commas, so titles A, B and C give "A,B,C". A null or empty list gives
     * "", and null items add no title.
     */
    private String joinNames(List<AccountInfo.AccountItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 50322);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder sb = new StringBuilder();
        if (list == null || list.size() <= 0) return sb.toString();
        for (int i = 0; i < list.size(); i++) {
            AccountInfo.AccountItem item = list.get(i);
            if (item == null) continue;

            sb.append(item.getTitle());

            if (i < list.size() - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public List<AccountInfo.AccountItem> getBusinessList() {
        return this.businessList;
    }

    public String getBusinessNames() {
        return businessNames;
    }

    /**
     * Caches followed and verified from the signed-in user's home detail. If the user or the
     * detail is absent, both flags keep their previous values.
     */
    public void loadUserFlags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50312).isSupported) {
            return;
        }

        UserAccount userAccount = UserCenterManager.getInstance().getUserInfo();
        if (userAccount != null) {
            UserHomeDetail ud = userAccount.getUserInfo();
            if (ud != null) {
                this.followed = ud.isFollowed();
                this.verified = ud.isVerified();
            }
        }
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * Clears the stored infos, token, strings and the followed flag, and leaves commonEnabled,
     * businessEnabled and verified unchanged.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50319).isSupported) {
            return;
        }
        if (this.loginPlatformInfo != null) {
            this.loginPlatformInfo = null;
        }
        if (this.accountInfo != null) {
            this.accountInfo = null;
        }
        if (this.businessList != null) {
            // The list is cleared in place before the field is dropped, so a caller still holding
            // the list from getBusinessList sees it empty.
            this.businessList.clear();
            this.businessList = null;
        }
        this.businessNames = null;
        this.followed = false;
        this.token = null;
        this.nickname = null;
        this.mobile = null;
    }



    /**
     * Whether the signed-in account is of the given type; only "business" is known, and it is
     * read from the current user's home detail.
     */
    public boolean isAccountType(String type) {
        // Any other type, including null, returns false without reading the user center.
        if (!TextUtils.equals(type, "business")) {
            return false;
        }
        UserAccount userAccount = UserCenterManager.getInstance().getUserInfo();
        UserHomeDetail detail = userAccount != null ? userAccount.getUserInfo() : null;
        return detail != null && detail.isBusinessAccount();
    }
}
