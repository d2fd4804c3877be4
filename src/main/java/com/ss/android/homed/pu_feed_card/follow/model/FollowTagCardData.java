/*
 * Declares what a topic card exposes: title, cover, avatars, display URL, latest text, and follow,
 * article, join and like counts, plus getFollowMap with nested cards of the same interface. None
 * of the methods has a default, so implementers must supply each one.
 */
package com.ss.android.homed.pu_feed_card.follow.model;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;

public interface FollowTagCardData<D> {
    HashMap<Integer, FollowTagCardData<D>> getFollowMap();

    String getTitle();

    ImageInfo getCoverImage();

    String getAvatar2();

    String[] getCommentUserAvatars();

    String getDisplayUrl();

    String getLatestText();

    int getFollowCount2();

    int getArticleCount2();

    // The names the topic list adapters read.
    HashMap getItemMap();

    int getArticleCount();

    String getAvatarUrl();

    String[] getAvatarUrls();

    int getFollowCount();

    ImageInfo getImage();

    ImageInfo getImageUrl();

    int getJoinCount();

    int getLikeCount();

    String getLink();

    String getStats();
}
