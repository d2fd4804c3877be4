package com.ss.android.homed.pi_basemodel.comment;

/**
 * 评论加载结果回调
 */
public interface CommentCallback<C extends CommentInfo> {

    /** The comment or reply that was sent. */
    default void getCommentInfo(C info) {
    }

    /** Sending failed. */
    default void onFail() {
    }
}
