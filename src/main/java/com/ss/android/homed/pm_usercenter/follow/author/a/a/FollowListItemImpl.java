/*
 * A mutable row model built from a FollowAuthor bean by FollowListSourceImpl.createItem.
 * updateFollowState keeps the display fields and the backing bean in step after a follow toggle.
 */
package com.ss.android.homed.pm_usercenter.follow.author.a.a;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.follow.FollowUtils;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListItem;
import com.ss.android.homed.pm_usercenter.follow.author.bean.FollowAuthor;
import com.ss.android.image.ImageInfo;

public class FollowListItemImpl implements FollowListItem<FollowAuthor> {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Must be set before updateFollowState is called, because that method writes through to it.
     */
    public FollowAuthor source;
    public ImageInfo avatar;
    public ImageInfo cover;
    public String name;
    public String subtitle;
    public String followCountText;
    public int followCount;
    public boolean followed;
    public boolean otherUser;

    @Override
    public String getUserId() {
        // name holds the author's user id, since createItem fills it from getUserId.
        return name;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int getFollowCount() {
        return followCount;
    }

    @Override
    public String getFollowCountText() {
        return followCountText;
    }

    @Override
    public ImageInfo getAvatar() {
        return avatar;
    }

    @Override
    public ImageInfo getCover() {
        return cover;
    }

    @Override
    public boolean isFollowed() {
        return followed;
    }

    @Override
    public boolean isOtherUser() {
        return otherUser;
    }

    /**
     * count is the new absolute follower count, not a delta. For example, the source passes 11
     * when a row showing 10 is followed.
     */
    public void updateFollowState(boolean followed, int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{(byte) (followed ? 1 : 0), count}, this, quickRedirect, false, 55271);
        if (proxy.isSupported) {
            return;
        }
        this.followed = followed;
        this.followCount = count;
        // Rebuilds the text in the same formatted-count-plus-suffix form that createItem uses, so
        // an updated row looks the same as a freshly built one.
        this.followCountText = FollowUtils.formatCount(count) + "个粉丝";
        // Writes back to the bean as well, so rows rebuilt later from the FollowList keep the
        // toggled state instead of reverting.
        this.source.setFollow(followed);
        this.source.setFollowerCount(count);
    }
}
