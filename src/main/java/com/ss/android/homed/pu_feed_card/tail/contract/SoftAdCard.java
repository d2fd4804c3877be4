package com.ss.android.homed.pu_feed_card.tail.contract;

import java.util.List;

/**
 * The soft-ad (merchant) card of the tail list: the merchant's avatar, badge, name and
 * description, whether the user follows it (then a follow button shows, otherwise a chat button
 * with its word), a banner, rolling labels and the pictures of recent messages.
 */
public interface SoftAdCard extends TailCard {

    String getTitle();

    String getAvatarImage();

    String getVipImage();

    String getName();

    String getDesc();

    boolean isFollowed();

    boolean getFollowState();

    String getButtonWord();

    String getImageUrl();

    List<TailLabel> getLabels();

    List<TailMessage> getMessages();
}
