/*
 * Declares the data a user card exposes: the wrapped D item, names, description, avatar and
 * background images, link, tags, counts, liked and collected flags and ordering values. Unlike
 * FollowItemData it has no default methods, so every name must be implemented, including aliases
 * such as getName, getUserName and getNickname.
 */
package com.ss.android.homed.pu_feed_card.follow.model;

import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.image.ImageInfo;

import java.util.List;

public interface FollowUserCardData<D> {
    D getFeedItem();
    String getNickname();
    String getDescription();
    String getAvatarUrl();
    String getLink();
    UserTitle getUserTitle();
    String getContentUrl();
    String getTagline();
    ImageInfo getAvatarImage();
    ImageInfo getBackgroundImage();
    boolean isAnonymous();
    int getSortOrder();
    int getPosition();
    long getTimestamp();
    boolean isSelected();
    List<String> getTags();
    String getRemark();
    String getSourceName();

    // The names the user-card holders read.
    ImageInfo getAvatar();

    int getCommentCount();

    String getCommentCountText();

    String getContent();

    String getDecorationImage();

    String getId();

    Object getImpressionData();

    int getLikeCount();

    String getLikeCountText();

    String getName();

    String getReason();

    String getReplyText();

    long getTime();

    String getUserId();

    String getUserName();

    ImageInfo getVipIcon();

    ImageInfo getVipImage();

    boolean isCollected();

    boolean isFavorited();

    boolean isLiked();
}
