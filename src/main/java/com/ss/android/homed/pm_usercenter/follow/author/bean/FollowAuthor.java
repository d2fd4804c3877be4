/*
 * Holds one followed user as parsed from a follow-list response: id, name, avatar and badge image
 * URLs, follower count, and whether the current user follows them. Plain setters fill it, and
 * equals lets two entries be compared by value, for example when FollowList compares whole pages.
 */
package com.ss.android.homed.pm_usercenter.follow.author.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

/**
 * 关注的人
 */
public class FollowAuthor {

    /**
     * Shared redirect hook passed to PatchProxy.proxy; whenever a call reports isSupported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatarUrl;
    private boolean follow;
    private int followerCount;
    private String name;
    private String userId;
    private String vUrl;
    private String vUrlSmall;

    public String getVUrlSmall() {
        return this.vUrlSmall;
    }

    public void setVUrlSmall(String vUrlSmall) {
        this.vUrlSmall = vUrlSmall;
    }

    public void setVUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFollow() {
        return this.follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public int getFollowerCount() {
        return this.followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        // If the redirect handles the call, its boxed Boolean is returned and none of the checks
        // below run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 55261);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowAuthor)) {
            return false;
        }
        FollowAuthor followAuthor = (FollowAuthor) obj;
        // Compares follow, followerCount, userId, name and avatarUrl only; vUrl and vUrlSmall take
        // no part, so two entries that differ only in those URLs are equal.
        if (this.follow != followAuthor.follow || this.followerCount != followAuthor.followerCount || !Objects.equals(this.userId, followAuthor.userId) || !Objects.equals(this.name, followAuthor.name) || !Objects.equals(this.avatarUrl, followAuthor.avatarUrl)) {
            equal = false;
        }
        return equal;
    }
}
