package com.ss.android.homed.pi_basemodel.comment;

import com.ss.android.homed.pi_basemodel.info.HomepageItem;

/**
 * 评论动作监听器
 */
public interface CommentListener {

    /**
     * 分发动作
     */
    void dispatch(HomepageItem item);
}
