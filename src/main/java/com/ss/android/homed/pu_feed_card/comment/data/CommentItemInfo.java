/*
 * Read interface for one comment row as display code uses it. It covers identity and reply-target
 * ids, author and reply-target user data, the text forms, counts with their display text,
 * highlight state, and whether the row is in reply mode. Of its methods, only setHighLight changes
 * state. The type parameter D appears in no method here.
 */
package com.ss.android.homed.pu_feed_card.comment.data;

import com.ss.android.homed.pu_feed_card.bean.CommentList;
import com.ss.android.homed.pu_feed_card.comment.data.impl.CommentDataHelper;
import com.ss.android.image.ImageInfo;

public interface CommentItemInfo<D> {
    String getGroupId();
    String getId();
    String getReplyToCommentId();
    ImageInfo getAvatarImage();
    ImageInfo getVipImage();
    String getMiddleDecorationUrl();
    String getUserId();
    String getReplyToUserId();
    String getUserName();
    String getText();
    String getContentRichSpan();
    String getCreateTime();
    String getReplyToReplyId();
    int getReplyCount();
    int getDiggCount();
    String getDiggCountText();
    String getLevel();
    boolean isUserDigg();
    String getRawText();
    String getUserStamp();
    String getReplyToUserStamp();
    CommentList getVisibleReplyList();
    CommentDataHelper getReplyDataHelper();
    int getElegantType();
    String getUserStampText();
    int getTotalReplyCount();
    String getParentCommentId();
    String[] getNameSpans();
    boolean isHighLight();
    String getParentId();
    void setHighLight(boolean highLight);
    boolean isReplyMode();
    String getOwnerUserId();
    String getViewerUserId();
}
