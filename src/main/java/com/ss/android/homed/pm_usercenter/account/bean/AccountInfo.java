/*
 * Plain data holder for account information, with no logic beyond getters and setters. AccountInfo
 * keeps a status, nickname, avatar and two AccountDetail values, detail and extra. Each
 * AccountDetail keeps a verified flag, a name, a list of platform strings and a list of
 * AccountItem. Each AccountItem keeps a selected flag, title, subtitle and icon.
 */
package com.ss.android.homed.pm_usercenter.account.bean;

import java.util.List;

public class AccountInfo {

    private int status;
    private String nickname;
    private String avatar;
    private AccountDetail detail;
    private AccountDetail extra;
    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public AccountDetail getDetail() {
        return detail;
    }

    public void setDetail(AccountDetail detail) {
        this.detail = detail;
    }

    public AccountDetail getExtra() {
        return extra;
    }

    public void setExtra(AccountDetail extra) {
        this.extra = extra;
    }

    /**
     * Static nested, so items can be created without an AccountInfo instance.
     */
    public static class AccountItem {
        /**
         * Defaults to false until setSelected is called.
         */
        private boolean selected;
        private String title;
        private String subtitle;
        private String icon;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public static class AccountDetail {
        private boolean verified;
        private String name;
        private List<String> platforms;
        private List<AccountInfo.AccountItem> items;

        public boolean isVerified() {
            return verified;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPlatforms() {
            return platforms;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getPlatforms.
         */
        public void setPlatforms(List<String> platforms) {
            this.platforms = platforms;
        }

        public List<AccountInfo.AccountItem> getItems() {
            return items;
        }

        /**
         * Like setPlatforms, keeps the given list reference; null is stored as is.
         */
        public void setItems(List<AccountInfo.AccountItem> items) {
            this.items = items;
        }
    }

}
