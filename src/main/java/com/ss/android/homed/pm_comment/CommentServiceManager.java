/*
 * Routes comment screens through the app's router under the "//comment" path and hands out comment
 * helpers for each context. The one shared instance also keeps the last registered observer for
 * other code to read. openComment passes whole params objects, while openCommentWithId passes only
 * a group id. Each adds log params only when given and ends with the request's final call.
 */
package com.ss.android.homed.pm_comment;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.homed.comment.CommentObserver;
import com.ss.android.homed.comment.CommentService;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;

/**
 * The comment service: comment pages go to the comment route of the app's router; each article's
 * bottom bar gets its own comment helper.
 */
public class CommentServiceManager implements CommentService {
    public static final String ROUTE_COMMENT = "//comment";

    /**
     * Holder idiom: the single instance is created by class initialization on the first
     * getInstance call, not when this class loads.
     */
    private static class InstanceHolder {
        static final CommentServiceManager INSTANCE = new CommentServiceManager();
    }

    private CommentObserver observer;

    private CommentServiceManager() {
    }

    public static CommentServiceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A later registration replaces the earlier observer, and passing null clears it.
     */
    @Override
    public void registerObserver(CommentObserver observer) {
        this.observer = observer;
    }

    public CommentObserver getObserver() {
        return observer;
    }

    @Override
    public void openComment(Context context, IParams params, ILogParams logParams) {
        if (context == null) {
            return;
        }
        com.bytedance.router.h request = com.bytedance.router.i.a(context, ROUTE_COMMENT);
        if (params != null) {
            request.a("params", params);
        }
        if (logParams != null) {
            request.a("log_params", logParams);
        }
        request.a();
    }

    /**
     * Does nothing for a null context or a null or empty id, so no comment page is requested
     * without an id.
     */
    @Override
    public void openCommentWithId(Context context, String id, ILogParams logParams) {
        if (context == null || TextUtils.isEmpty(id)) {
            return;
        }
        com.bytedance.router.h request = com.bytedance.router.i.a(context, ROUTE_COMMENT);
        request.a("group_id", id);
        if (logParams != null) {
            request.a("log_params", logParams);
        }
        request.a();
    }

    /**
     * Returns a new helper on each call, so each caller owns its own; returns null when the
     * context is null.
     */
    @Override
    public CommentManager getCommentHelper(Context context) {
        return context != null ? new CommentHelper(context) : null;
    }
}
