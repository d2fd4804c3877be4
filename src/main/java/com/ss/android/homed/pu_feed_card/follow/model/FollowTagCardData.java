package com.ss.android.homed.pu_feed_card.follow.model;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;

/**
 * Data for a tag card. getCommentUserAvatars may hold several avatar URLs.
 */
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
}
