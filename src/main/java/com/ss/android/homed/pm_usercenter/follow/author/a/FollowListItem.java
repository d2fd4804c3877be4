/*
 * A read-only view of one followed-author row, which the list view holders use to render it.
 */
package com.ss.android.homed.pm_usercenter.follow.author.a;

import com.ss.android.image.ImageInfo;

/**
 * D is not used by any of the methods declared here.
 */
public interface FollowListItem<D> {

    String getUserId();

    String getSubtitle();

    int getFollowCount();

    String getFollowCountText();

    ImageInfo getAvatar();

    ImageInfo getCover();

    boolean isFollowed();

    boolean isOtherUser();
}
