package com.ss.android.homed.pm_comment;

import android.content.Context;

import com.ss.android.homed.pi_basemodel.comment.CommentCallback;
import com.ss.android.homed.pi_basemodel.comment.CommentInfo;
import com.ss.android.homed.pi_basemodel.comment.CommentListener;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

/**
 * The comment helper of one page: keeps the page's comment options and log parameters, and which
 * comments (group, and reply thread) it was last asked for, while their loading runs.
 */
public class CommentHelper implements CommentManager<CommentInfo> {
    private final Context context;
    private Options options;
    private ILogParams logParams;
    private boolean loading;
    private String groupId;
    private String commentId;
    private CommentCallback<CommentInfo> callback;
    private CommentListener actionListener;

    public CommentHelper(Context context) {
        this.context = context;
    }

    @Override
    public void loadComments(String groupId, CommentCallback<CommentInfo> callback) {
        this.groupId = groupId;
        this.commentId = null;
        this.callback = callback;
    }

    @Override
    public void loadReplies(String groupId, String itemId, String commentId, String replyId, String atsId, String aturId, CommentCallback<CommentInfo> callback) {
        this.groupId = groupId;
        this.commentId = commentId;
        this.callback = callback;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLogParams(ILogParams params) {
        this.logParams = params;
    }

    public ILogParams getLogParams() {
        return logParams;
    }

    @Override
    public CommentListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(CommentListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void setComment(Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCommentId() {
        return commentId;
    }

    public Context getContext() {
        return context;
    }
}
