/*
 * Declares the accessors an image card exposes, from author, title and follow state to images,
 * row, cell and slot indexes and log data. None of them has a default, so every implementer must
 * supply each one, and getFollowMap returns further cards of the same interface keyed by integer.
 */
package com.ss.android.homed.pu_feed_card.follow.model;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;
import java.util.List;

public interface FollowImageCardData<D> {
    HashMap<Integer, FollowImageCardData<D>> getFollowMap();

    String getDecorationUrl();

    String getUserId5();

    String getTitle();

    boolean isFollowedFlag();

    String getAuthorName();

    String getFollowText();

    ImageInfo getCoverImage();

    ImageInfo getVipImage();

    List<ImageInfo> getImageList();

    String getArticleText();

    int getCardType();

    int getRowIndex();

    int getCellIndex();

    int getSlotIndex();

    String getLogPb();

    // The names the circle friend list reads.
    HashMap getItemMap();

    ImageInfo getAvatar();

    String getDecorationImage();

    String getSubtitle();

    String getDesc();

    String getTag();

    List<ImageInfo> getImages();

    int getImageWidth();

    int getImageHeight();

    int getItemWidth();

    String getJumpUrl();

    int getPosition();

    boolean isFollowed();

    String getGroupId();
}
