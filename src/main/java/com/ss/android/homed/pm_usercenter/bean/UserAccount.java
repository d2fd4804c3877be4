/*
 * Implements IAccount by wrapping one AccountData and an optional UserHomeDetail, answering each
 * query by delegating to one of them. Every delegating method returns null, "" or false instead of
 * throwing when the object it needs is null. The two update methods copy name, avatar and
 * description into the wrapped AccountData. Since AccountData's equality depends on those three
 * fields, and this class's equals and hashCode depend on AccountData, an update changes how the
 * UserAccount compares and hashes.
 */
package com.ss.android.homed.pm_usercenter.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.IAccount;

import java.util.Objects;

public class UserAccount implements IAccount {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared, not copied: the constructor keeps the caller's reference, so updates made here are
     * seen by every holder of that object, and the reverse. It may be null.
     */
    private AccountData accountData;
    /**
     * Unset until setUserInfo is called, and hasPhone reports false until then.
     */
    private UserHomeDetail userInfo;

    public UserAccount(AccountData accountData) {
        this.accountData = accountData;
    }

    public AccountData getAccountData() {
        return this.accountData;
    }

    public UserHomeDetail getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserHomeDetail userHomeDetail) {
        this.userInfo = userHomeDetail;
    }

    @Override
    public String getUserId() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52347);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Answers with AccountData.getAccountName, read from the SDK's c() on each call.
        if (this.accountData != null) {
            return this.accountData.getAccountName();
        }
        return null;
    }

    @Override
    public String getSessionToken() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52352);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Answers with the locally stored profile name from AccountData.getName, which
        // updateFromProfile and updateFromMineBean overwrite.
        if (this.accountData != null) {
            return this.accountData.getName();
        }
        return null;
    }

    @Override
    public String getNickname() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52359);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Answers with AccountData.getUserId, the SDK's e() value as text.
        if (this.accountData != null) {
            return this.accountData.getUserId();
        }
        return null;
    }

    @Deprecated
    public String getLegacyName() {
        // Passes through the deprecated legacy name; null both when it was never set and when
        // there is no AccountData.
        if (this.accountData != null) {
            return this.accountData.getLegacyName();
        }
        return null;
    }

    @Override
    public String getPhoneNumber() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52348);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Answers with AccountData.getAvatar, the locally stored avatar value.
        if (this.accountData != null) {
            return this.accountData.getAvatar();
        }
        return null;
    }

    public String getDescription() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52346);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.accountData != null) {
            return this.accountData.getDescription();
        }
        return null;
    }

    public String toJson() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52358);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null, not an empty JSON object, when there is no AccountData; otherwise the three-field
        // JSON built by AccountData.toJson.
        if (this.accountData != null) {
            return this.accountData.toJson();
        }
        return null;
    }

    public void updateFromProfile(ProfileData profileData) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{profileData}, this, changeQuickRedirect2, false, 52355).isSupported) {
            return;
        }
        // Both objects must be non-null, otherwise nothing changes. All three fields are
        // overwritten even with nulls, so a profile that lacks a value clears the stored one.
        if (profileData != null && this.accountData != null) {
            this.accountData.setName(profileData.getName());
            this.accountData.setAvatar(profileData.getAvatar());
            this.accountData.setDescription(profileData.getDescription());
        }
    }

    public void updateFromMineBean(MineBean mineBean) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{mineBean}, this, changeQuickRedirect2, false, 52344).isSupported) {
            return;
        }
        if (mineBean != null && this.accountData != null) {
            // Same copy as updateFromProfile, but the name comes from showName, so MineBean's
            // userName is not what ends up as the name.
            this.accountData.setName(mineBean.showName);
            this.accountData.setAvatar(mineBean.avatar);
            this.accountData.setDescription(mineBean.description);
        }
    }

    public boolean hasBinding(String platform) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect2, false, 52339);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this.accountData != null) {
            // Forwards to hasThirdPartyAccount, which rebuilds the bound-account list on every
            // call.
            return this.accountData.hasThirdPartyAccount(platform);
        }
        return false;
    }

    public String getBindingToken(String platform) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect2, false, 52356);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.accountData != null) {
            // The "" default matches AccountData's own no-match value, so callers see "" whether
            // the account data or the binding is missing.
            return this.accountData.getThirdPartyToken(platform);
        }
        return "";
    }

    public String getBindingId(String platform) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect2, false, 52349);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.accountData != null) {
            // A matched binding without a uid yields "0", not "", because AccountData formats the
            // long uid as text.
            return this.accountData.getThirdPartyId(platform);
        }
        return "";
    }

    public boolean isProfileComplete() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52351);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this.accountData != null) {
            // Complete here means only that the SDK reports a non-empty verified phone; name,
            // avatar and description are not checked.
            return this.accountData.hasPhone();
        }
        return false;
    }

    public String getPhone() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52342);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.accountData != null) {
            // The "" fallback covers only a missing AccountData; the SDK value itself is passed on
            // unchecked and may be null.
            return this.accountData.getVerifiedPhone();
        }
        return "";
    }

    public void removeBinding(String platform) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect2, false, 52360).isSupported) {
            return;
        }
        if (this.accountData != null) {
            // Does nothing without AccountData; removeThirdPartyAccount decides whether the SDK's
            // b() runs.
            this.accountData.removeThirdPartyAccount(platform);
        }
    }

    public boolean hasPhone() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52353);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this.userInfo != null) {
            // Unlike isProfileComplete, this answers from UserHomeDetail.isOnline and does not
            // look at any phone value; it is false when no user info is set.
            return this.userInfo.isOnline();
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 52350);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserAccount)) {
            return false;
        }
        UserAccount userAccount = (UserAccount) obj;
        // userInfo takes part too, so two wrappers of equal AccountData stop being equal once only
        // one of them has user info.
        if (Objects.equals(this.accountData, userAccount.accountData) && Objects.equals(this.userInfo, userAccount.userInfo)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal wrappers hash alike; this method does not
        // go through the patch proxy.
        return Objects.hash(this.accountData, this.userInfo);
    }
}
