package com.ss.android.homed.pu_feed_card.follow.model;

import com.ss.android.image.ImageInfo;

import java.util.HashMap;

/**
 * Card data of a topic: avatar, cover, title, link, latest post text, follower and article counts,
 * avatars of commenting users, and nested cards keyed by their position in the follow list.
 */
public interface TopicCardData<D> {

    String getAvatar();

    HashMap<Integer, TopicCardData<D>> getFollowItems();

    ImageInfo getCoverImage();

    String getTitle();

    String getDisplayUrl();

    String getLatestText();

    int getFollowCount();

    int getArticleCount();

    String[] getCommentUserAvatars();
}
