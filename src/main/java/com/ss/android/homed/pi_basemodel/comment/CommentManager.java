package com.ss.android.homed.pi_basemodel.comment;

import com.ss.android.homed.pi_basemodel.log.ILogParams;

/**
 * 评论控制器
 */
public interface CommentManager<C extends CommentInfo> {

    /**
     * 加载一级评论
     *
     * @param groupId  组ID
     * @param callback 评论加载结果回调
     */
    void loadComments(String groupId, CommentCallback<C> callback);

    /**
     * 加载二级回复
     *
     * @param callback 评论加载结果回调
     */
    void loadReplies(String groupId, String itemId, String commentId, String replyId, String atsId, String aturId, CommentCallback<C> callback);

    /**
     * 是否加载中
     */
    void setLoading(boolean loading);

    /**
     * 评论列表的选项信息
     */
    interface Options {

    }

    /**
     * 设置日志参数
     */
    void setLogParams(ILogParams params);

    /**
     * 动作分发
     *
     * @return 监听器
     */
    CommentListener getActionListener();

    /**
     * 配置评论列表
     */
    void setComment(Options options);

}
