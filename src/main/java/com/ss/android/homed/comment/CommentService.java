/*
 * Contract the comment module offers the host; the @Module annotation names the implementing class
 * and package inside pm_comment.
 */
package com.ss.android.homed.comment;

import com.bytedance.ies.sm.service.Module;
import android.content.Context;

import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.params.IParams;

/**
 * The comment module's service: opening comment pages and building the bottom comment dialog.
 */
@Module(className = "com.ss.android.homed.pm_comment.CommentServiceModule", packageName = "com.ss.android.homed.pm_comment")
public interface CommentService {

    void registerObserver(CommentObserver observer);

    /**
     * Comment pages open either from an IParams bundle or from a bare id string; both forms take
     * log params.
     */
    void openComment(Context context, IParams params, ILogParams logParams);

    void openCommentWithId(Context context, String id, ILogParams logParams);

    CommentManager getCommentHelper(Context context);
}
