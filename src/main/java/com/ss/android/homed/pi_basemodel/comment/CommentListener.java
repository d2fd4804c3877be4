package com.ss.android.homed.pi_basemodel.comment;

import com.ss.android.homed.pi_basemodel.mention.MentionData;

/**
 * 评论动作监听器
 */
public interface CommentListener {

    /**
     * 分发动作
     */
    void dispatch(MentionData item);
}
