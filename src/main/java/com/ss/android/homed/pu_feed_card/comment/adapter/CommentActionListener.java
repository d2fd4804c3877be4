package com.ss.android.homed.pu_feed_card.comment.adapter;

/**
 * What the comment rows report back to the screen that shows them (user taps, replies, diggs).
 */
public interface CommentActionListener {

    /**
     * Handle a row hands over with a digg or reply, so the screen can refresh that row's views.
     */
    interface Marker {
    }

    void onTextAction(String userId);

    void onCommentAction(int position, String groupId, String commentId, String replyToUserId, String replyToReplyId, String userName, String level);

    void onItemAction(int position, String commentId);

    void onReplyComment(String commentId, String parentId, boolean userDigg, int diggCount, String level, String replyToReplyId, Marker marker);

    void onReplyAction(String groupId, String commentId, String userId, String rawText, String level, String replyToReplyId, String parentCommentId, String viewerUserId);

    void onLinkClick(String id);

    void onTailClick(boolean fromComment);
}
