/*
 * Keeps a user's editable profile fields (name, avatar, description) in memory. It reads identity,
 * verified phone and bound third-party accounts fresh on each call from the object returned by
 * com.bytedance.sdk.account.b.e.a for AppContext2.getApplication2(). All third-party lookups go
 * through getThirdPartyAccounts, which builds a new list of BindingAccount copies from that
 * object's map; the lookups then scan the list by key. Only the three profile fields feed toJson,
 * equals and hashCode, so the setters for them change both equality and hash. Every method except
 * the plain accessors and hashCode first asks PatchProxy, and returns proxy.result instead of
 * running its own body when the proxy reports isSupported.
 */
package com.ss.android.homed.pm_usercenter.bean;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountData {
    /**
     * Static hook passed to PatchProxy by each proxied method. While the proxy does not report
     * isSupported, each method runs its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatar;
    private String description;
    private String legacyName;
    private String name;
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52543);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Nothing is cached here: each call asks the SDK object for e() again and passes the value
        // through String.valueOf, so callers always get text.
        return String.valueOf(com.bytedance.sdk.account.b.e.a(com.evsaria.android.utils.common.AppContext2.getApplication2()).e());
    }

    @Deprecated
    public String getLegacyName() {
        return this.legacyName;
    }

    public void setLegacyName(String legacyName) {
        this.legacyName = legacyName;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVerifiedPhone() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52533);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returned exactly as the SDK gives it, with no null or empty check; hasPhone is what
        // turns this value into a yes/no answer.
        return com.bytedance.sdk.account.b.e.a(com.evsaria.android.utils.common.AppContext2.getApplication2()).i();
    }

    public String getAccountName() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52534);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Read from the SDK's c() on every call; UserAccount.getUserId forwards this value.
        return com.bytedance.sdk.account.b.e.a(com.evsaria.android.utils.common.AppContext2.getApplication2()).c();
    }

    // Bound third-party accounts of the current login, or null when there are none
    public ArrayList<BindingAccount> getThirdPartyAccounts() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52538);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // A new list is built on each call, so the caller owns the returned list and changing it
        // does not touch the SDK map.
        com.bytedance.sdk.account.api.e account = com.bytedance.sdk.account.b.e.a(com.evsaria.android.utils.common.AppContext2.getApplication2());
        com.bytedance.sdk.account.i.a accountInfo = account.j();
        // A null info object, a null map and an empty map all return null; an empty list only
        // comes back when every map value is null.
        if (accountInfo != null) {
            Map<String, com.ss.android.account.b.a> accountMap = accountInfo.g();
            if (accountMap == null || accountMap.isEmpty()) {
                return null;
            }
            ArrayList<BindingAccount> arrayList = new ArrayList<>();
            // Only the map values are used and the map keys are dropped, so each BindingAccount's
            // key comes from the state's own c field. Example: a map with two entries, one of them
            // null, gives a list of one.
            for (com.ss.android.account.b.a accountState : accountMap.values()) {
                if (accountState != null) {
                    arrayList.add(new BindingAccount(accountState));
                }
            }
            return arrayList;
        }
        return null;
    }

    public void removeThirdPartyAccount(String platform) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect2, false, 52544).isSupported) {
            return;
        }
        com.bytedance.sdk.account.api.e account = com.bytedance.sdk.account.b.e.a(com.evsaria.android.utils.common.AppContext2.getApplication2());
        com.bytedance.sdk.account.i.a accountInfo = account.j();
        if (accountInfo != null) {
            Map<String, com.ss.android.account.b.a> accountMap = accountInfo.g();
            // The SDK object's b() runs only when remove actually dropped an entry; a null info
            // object, an empty map or an unknown platform leaves everything untouched.
            if (accountMap != null && !accountMap.isEmpty() && accountMap.remove(platform) != null) {
                account.b();
            }
        }
    }

    public boolean hasThirdPartyAccount(String platform) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect2, false, 52532);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Each lookup rebuilds the list through getThirdPartyAccounts, and the scan stops at the
        // first matching key.
        ArrayList<BindingAccount> thirdPartyAccounts = getThirdPartyAccounts();
        if (thirdPartyAccounts != null && thirdPartyAccounts.size() > 0) {
            for (int i = 0; i < thirdPartyAccounts.size(); i++) {
                // TextUtils.equals treats two nulls as equal, so a null platform matches a bound
                // account whose key is null.
                if (TextUtils.equals(thirdPartyAccounts.get(i).getKey(), platform)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getThirdPartyToken(String platform) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect2, false, 52539);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList<BindingAccount> thirdPartyAccounts = getThirdPartyAccounts();
        if (thirdPartyAccounts != null && thirdPartyAccounts.size() > 0) {
            for (int i = 0; i < thirdPartyAccounts.size(); i++) {
                if (TextUtils.equals(thirdPartyAccounts.get(i).getKey(), platform)) {
                    // The first match wins, and its token is returned as stored, which may itself
                    // be null.
                    return thirdPartyAccounts.get(i).getToken();
                }
            }
        }
        // An empty string, not null, when the list is null or has no entry with this key.
        return "";
    }

    public String getThirdPartyId(String platform) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect2, false, 52535);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        ArrayList<BindingAccount> thirdPartyAccounts = getThirdPartyAccounts();
        if (thirdPartyAccounts != null && thirdPartyAccounts.size() > 0) {
            for (int i = 0; i < thirdPartyAccounts.size(); i++) {
                if (TextUtils.equals(thirdPartyAccounts.get(i).getKey(), platform)) {
                    // getUid turns the long uid into text, so a matched account whose uid was
                    // never set yields "0" rather than an empty string.
                    return thirdPartyAccounts.get(i).getUid();
                }
            }
        }
        return "";
    }

    public boolean hasPhone() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52537);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // TextUtils.isEmpty covers both null and "", so either one gives false.
        return !TextUtils.isEmpty(getVerifiedPhone());
    }

    public String toJson() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52541);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only the three profile fields are written, under the keys name, avatar_url and
        // description; none of the SDK-backed values are included.
        JSONObject jSONObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so an unset field is left out
            // of the output rather than written as null.
            jSONObject.put("name", this.name);
            jSONObject.put("avatar_url", this.avatar);
            jSONObject.put("description", this.description);
        } catch (JSONException e) {
            // A JSONException is only printed, and whatever was put before it is still returned.
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 52536);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountData)) {
            return false;
        }
        AccountData accountData = (AccountData) obj;
        // Compares only the three profile fields with null-safe Objects.equals, the same three
        // that hashCode uses, so equal objects always hash alike; phone and legacyName play no
        // part.
        if (Objects.equals(this.name, accountData.name) && Objects.equals(this.avatar, accountData.avatar) && Objects.equals(this.description, accountData.description)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.avatar, this.description);
    }

    /**
     * Snapshot of one bound-account state: the constructor copies fields out of
     * com.ss.android.account.b.a, so later changes to that object are not seen here. Only key,
     * token and uid have getters, while code, expireTime, retryTime and ticket are only stored.
     */
    public static class BindingAccount {
        private String code;
        private long expireTime;
        private String key;
        private String retryTime;
        private String ticket;
        private String token;
        private long uid;

        public BindingAccount() {
        }

        public BindingAccount(com.ss.android.account.b.a accountState) {
            // A null state leaves every field at its default (null strings, and 0 for uid and
            // expireTime), so getUid then returns "0".
            if (accountState != null) {
                this.key = accountState.c;
                this.token = accountState.f;
                this.uid = accountState.k;
                this.expireTime = accountState.l;
                this.code = accountState.e;
                // retryTime and ticket are stored as text through String.valueOf instead of in
                // their source type.
                this.retryTime = String.valueOf(accountState.m);
                this.ticket = String.valueOf(accountState.g);
            }
        }

        public String getKey() {
            return this.key;
        }

        public String getToken() {
            return this.token;
        }

        public String getUid() {
            return String.valueOf(this.uid);
        }
    }
}
