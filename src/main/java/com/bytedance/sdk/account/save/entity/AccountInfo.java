/*
 * Holds one saved account's profile, exposed only through getters, plus a builder that collects
 * the same fields. Callers chain the AccountInfo.Builder setters, each returning the same builder,
 * and then call build to copy every field into a new AccountInfo. Fields never set keep Java
 * defaults, 0 for numbers and null for objects. The builder's setCountryCode and build first ask
 * PatchProxy, and when its result reports isSupported they return that result and skip their own
 * body.
 */
package com.bytedance.sdk.account.save.entity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AccountInfo {

    private long userId;
    private int type;
    private String name;
    private long createTime;
    private String email;
    private String mobile;
    private String nickname;
    private String avatarUrl;
    private String signature;
    /**
     * This holds the same CountryCodeInfo instance the builder held, not a copy, so a later
     * setCountryCode on that builder also changes what getCountryCode returns here.
     */
    private CountryCodeInfo countryCode;

    /**
     * Stores every argument exactly as passed, with no null or range checks.
     */
    public AccountInfo(long userId, int type, String name, long createTime, String email,
                       String mobile, String nickname, String avatarUrl, String signature,
                       CountryCodeInfo countryCode) {
        this.userId = userId;
        this.type = type;
        this.name = name;
        this.createTime = createTime;
        this.email = email;
        this.mobile = mobile;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.signature = signature;
        this.countryCode = countryCode;
    }

    public long getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public String getEmail() {
        return email;
    }

    public CountryCodeInfo getCountryCode() {
        return countryCode;
    }

    /**
     * A mutable, chainable collector of the AccountInfo fields; one builder can be built many
     * times, and each build reflects its current values.
     */
    public static class Builder {
        // Hotfix redirect hook, set by the patch framework
        public static ChangeQuickRedirect changeQuickRedirect;
        private long userId;
        private int type;
        private String name;
        private long createTime;
        private String email;
        private String mobile;
        private String nickname;
        private String avatarUrl;
        private String signature;
        /**
         * Starts null and is created lazily by setCountryCode, so it stays null unless that setter
         * is called.
         */
        private CountryCodeInfo countryCode;

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        /**
         * Wraps the boxed code in a CountryCodeInfo made on the first call; later calls overwrite
         * the value in that same holder. For example, setCountryCode(86) then setCountryCode(null)
         * leaves a non-null holder whose code is null.
         */
        public Builder setCountryCode(Integer countryCode) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{countryCode}, this, changeQuickRedirect, false, 27155);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (this.countryCode == null) {
                this.countryCode = new CountryCodeInfo();
            }
            this.countryCode.setCountryCode(countryCode);
            return this;
        }

        /**
         * Each call makes a new AccountInfo, but all of them share this builder's single
         * CountryCodeInfo holder.
         */
        public AccountInfo build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27154);
            if (result.isSupported) {
                return (AccountInfo) result.result;
            }
            return new AccountInfo(this.userId, this.type, this.name, this.createTime, this.email,
                    this.mobile, this.nickname, this.avatarUrl, this.signature, this.countryCode);
        }
    }
}
