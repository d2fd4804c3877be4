package com.ss.android.homed.pm_usercenter.follow.author.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

/**
 * 关注的人
 */
public class FollowAuthor {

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

    public void setVUrlSmall(String str) {
        this.vUrlSmall = str;
    }

    public void setVUrl(String str) {
        this.vUrl = str;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public boolean isFollow() {
        return this.follow;
    }

    public void setFollow(boolean z) {
        this.follow = z;
    }

    public int getFollowerCount() {
        return this.followerCount;
    }

    public void setFollowerCount(int i) {
        this.followerCount = i;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String str) {
        this.avatarUrl = str;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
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
        // The two verification URLs are left out of equality, so authors differing only in those
        // compare equal.
        if (this.follow != followAuthor.follow || this.followerCount != followAuthor.followerCount || !Objects.equals(this.userId, followAuthor.userId) || !Objects.equals(this.name, followAuthor.name) || !Objects.equals(this.avatarUrl, followAuthor.avatarUrl)) {
            z = false;
        }
        return z;
    }
}
