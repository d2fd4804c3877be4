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
    /** The acting user's id. */
    String getUserId();

    String getUser();

    String getUserInfo();

    /** The acting user's name. */
    String getUserName();

    String getName();

    String getShowName();

    /** The acting user's avatar. */
    ImageInfo getAvatar();

    ImageInfo getAvatarImage();

    /** The acting user's verified badge. */
    ImageInfo getVipIcon();

    ImageInfo getVipImage();

    ImageInfo getVipAvatar();

    ImageInfo getVipBadge();

    /** Whether I follow the acting user. */
    boolean isFollowing();

    /** Whether the acting user follows me. */
    boolean isFollower();

    /** The time shown. */
    String getTime();

    String getTimeText();

    String getDisplayTime();

    /** The message's description. */
    String getDesc();

    String getInfo();

    String getSubtitle();

    /** The comment or reply the acting user wrote. */
    String getContentText();

    String getCommentContent();

    String getReplyContent();

    String getReplyText();

    /** The id of the comment the acting user wrote. */
    String getCommentId();

    String getCommendId();

    String getReplyId();

    /** Whether that comment was deleted. */
    boolean isCommentDeleted();

    boolean isReplyDeleted();

    /** Whether that comment is hidden. */
    boolean isCommentBlocked();

    boolean isCommentInvalid();

    /** Whether the work commented on or collected is an evaluation (评价). */
    boolean isCommentOnReview();

    boolean isReview();

    /** Whether the message answers a comment of mine. */
    boolean hasReply();

    /** My comment the message answers. */
    String getMyComment();

    String getMyCommentContent();

    String getMyCommentId();

    String getReplyToUserId();

    boolean isParentDeleted();

    /** The work (group) the message is about. */
    String getGroupId();

    int getFeedType();

    String getVideoId();

    boolean isVideo();

    /** The work's link. */
    String getSchema();

    String getJumpUrl();

    boolean hasOriginalUrl();

    /** The work's text. */
    String getOriginalText();

    String getOriginalContent();

    String getOriginContent();

    String getQuoteText();

    String getQuoteContent();

    String getSource();

    boolean isOriginalDeleted();

    boolean isOriginDeleted();

    boolean isDeleted();

    /** The work's cover. */
    ImageInfo getImage();

    ImageInfo getOriginalImage();

    ImageInfo getQuoteImage();

    ImageInfo getExtraImage();

    boolean hasMediaIcon();

    boolean isEvaluation();

    int getReadStatus();

    int getReadState();

    int getUnreadCount();

    /** The position among the messages of one group. */
    int getIndex();

    int getIndexInGroup();
}
