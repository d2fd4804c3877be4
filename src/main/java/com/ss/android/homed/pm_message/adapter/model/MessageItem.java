package com.ss.android.homed.pm_message.adapter.model;

import com.ss.android.image.ImageInfo;

/**
 * A message row's view model, read by the interaction list: the message it was built from (T) and
 * the values the row shows.
 */
public interface MessageItem<T> {
    String getContent();

    String getTitle();

    int getType();

    int getStatus();

    String getExtra();

    String getCardId();

    String getCardTitle();

    int getCardKind();

    boolean isTypeTwo();

    boolean isTypeThree();

    boolean isTypeOne();

    boolean isTypeFour();

    boolean isTypeTwenty();

    boolean isTypeSixtyTwo();

    String getCardSubtitle();

    String getCardSubtitleCopy();

    String getCardExtraB();

    ImageInfo getCardImage();

    ImageInfo getCoverImage();

    String getUserUrl();

    String getUserNickname();

    String getDisplayName();

    ImageInfo getImageInfo();

    ImageInfo getThumbnailInfo();

    boolean isLiked();

    boolean isMuted();

    String getImageTagText();

    String getTagThree();

    String getBadgeText();

    String getActionText();

    String getActionSubtext();

    String getRightTag();

    String getRightTagText();

    boolean isRead();

    boolean isHighlighted();

    boolean isStarred();

    boolean isArchived();

    boolean isTypeEighty();

    String getExtraText();
}
