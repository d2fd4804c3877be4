/*
 * Read-only view of a single comment or reply. It exposes identifiers, text, author and reply
 * target, counts, status codes, and the creation time both as a string and as a long timestamp.
 * Implementations supply every value, and the interface holds no state or logic of its own.
 */
package com.ss.android.homed.pi_basemodel.comment;

import com.ss.android.homed.pi_basemodel.UserInfo2;

/**
 * 评论信息
 */
public interface CommentInfo {

    String getId();

    String getParentId();

    String getItemId();

    String getGroupId();

    int getCommentType();

    String getText();

    String getUserStamp();

    String getReplyToCommentId();

    String getReplyToCommentText();

    UserInfo2 getUserInfo();

    UserInfo2 getReplyToUserInfo();

    String getReplyToReplyId();

    String getReplyToReplyText();

    String getReplyToUserStamp();

    int getLevel();

    int getDiggCount();

    boolean isUserDigg();

    int getReplyCount();

    int getStatus();

    int getElegantType();

    int getContentType();

    String getContentRichSpan();

    String getCreateTime();

    long getCreateTimeStamp();
}
