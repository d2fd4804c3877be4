/*
 * One instance serves one page's comment sheet. loadComments and loadReplies both go through show,
 * which records the group, comment and reply ids and the callback, builds the bottom sheet on
 * first use and reloads the list. send publishes the input with those ids and reloads when the
 * backend accepts it. Network results are posted to a main-thread Handler before any view is
 * touched. Because each show overwrites the ids and the callback, a send always targets the group
 * and comment shown last.
 */
package com.ss.android.homed.pm_comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsaria.android.uikit.view.mentionedit.MentionEditText;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.EmptyResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pi_basemodel.comment.CommentCallback;
import com.ss.android.homed.pi_basemodel.comment.CommentInfo;
import com.ss.android.homed.pi_basemodel.comment.CommentListener;
import com.ss.android.homed.pi_basemodel.comment.CommentManager;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.request.CommentRequest;
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.request.parser.CommentParser;
import com.ss.android.homed.pu_feed_card.bean.Comment;
import com.ss.android.homed.pu_feed_card.bean.CommentList;

/**
 * The comment controller of one page, a bottom sheet: it lists a group's comments (or the replies
 * of one of them) and sends the text of its input as a comment on the group (or a reply to that
 * comment); once the backend keeps it, the sheet lists it and the page's callback gets it.
 */
public class CommentHelper implements CommentManager<CommentInfo> {
    private final Context context;
    /**
     * Bound to the main looper, so work posted from network callbacks can update views.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private Options options;
    private ILogParams logParams;
    private boolean loading;
    private String groupId;
    private String commentId;
    private String replyId;
    private CommentCallback<CommentInfo> callback;
    private BottomSheetDialog sheet;
    private LinearLayout list;
    private MentionEditText input;

    public CommentHelper(Context context) {
        this.context = context;
    }

    @Override
    public void loadComments(String groupId, CommentCallback<CommentInfo> callback) {
        // No comment id is passed, so load lists every top-level comment of the group.
        show(groupId, null, null, callback);
    }

    @Override
    public void loadReplies(String groupId, String itemId, String commentId, String replyId, String atsId, String aturId, CommentCallback<CommentInfo> callback) {
        show(groupId, commentId, replyId, callback);
    }

    private void show(String groupId, String commentId, String replyId, CommentCallback<CommentInfo> callback) {
        this.groupId = groupId;
        this.commentId = commentId;
        this.replyId = replyId;
        this.callback = callback;
        // The sheet and its views are built once per helper and reused, so reopening keeps the
        // same list and input views.
        if (sheet == null) {
            list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            input = new MentionEditText(context);
            input.setHint("说点什么...");
            TextView send = new TextView(context);
            send.setText("发送");
            // send reads the ids from the latest show call, not those that were current when the
            // sheet was built.
            send.setOnClickListener(v -> send());
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(list);
            content.addView(input);
            content.addView(send);
            sheet = new BottomSheetDialog(context);
            sheet.setContentView(content);
        }
        // The sheet opens with the rows the last load left until the new result replaces them.
        sheet.show();
        load();
    }

    /** Lists the group's comments, or the replies of the comment answered, as the backend has them. */
    private void load() {
        CommentRequest.requestComments(groupId, null, new EmptyResultCallback<CommentList>() {
            @Override
            public void onStart(ApiResult<CommentList> result) {
                main.post(() -> {
                    // Rows are rebuilt from scratch on each load, so repeated loads never
                    // duplicate them.
                    list.removeAllViews();
                    for (Comment comment : result.getData()) {
                        // With no comment id, each top-level comment becomes a row; otherwise only
                        // the visible replies of the comment whose id matches are listed. For
                        // example, answering comment c1 lists just c1's visible replies.
                        if (commentId == null) {
                            addRow(comment);
                        } else if (commentId.equals(comment.getId())) {
                            comment.getVisibleReplyList().forEach(CommentHelper.this::addRow);
                        }
                    }
                });
            }
        });
    }

    private void addRow(Comment comment) {
        TextView row = new TextView(context);
        // A row reads name：text when user info exists, and only the text otherwise.
        row.setText(comment.getUserInfo() != null ? comment.getUserInfo().getName() + "：" + comment.getText() : comment.getText());
        list.addView(row);
    }

    /** Sends the input's text (an empty one sends nothing) as a comment on the group, or a reply. */
    private void send() {
        // Surrounding whitespace is trimmed, so input made only of spaces sends nothing.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        NetworkRequest<CommentList> request = ApiFactory.newRequest("/homed/api/web/comment/publish/v1/");
        // The group id and the text travel as request headers.
        request.addHeader("group_id", groupId);
        request.addHeader("text", text);
        // Reply targets are added only when set, so a plain comment carries just the group id and
        // the text.
        if (commentId != null) {
            request.addHeader("replyto_comment_id", commentId);
        }
        if (replyId != null) {
            request.addHeader("replyto_reply_id", replyId);
        }
        request.build();
        request.execute(new CommentParser(), new EmptyResultCallback<CommentList>() {
            @Override
            public void onStart(ApiResult<CommentList> result) {
                main.post(() -> {
                    // The input is cleared and the list reloaded, so the new comment appears as
                    // the backend lists it.
                    input.setText("");
                    if (callback != null) {
                        // The callback receives the comment parsed from the response.
                        callback.getCommentInfo(result.getData().getComment());
                    }
                    load();
                });
            }

            /** The request layer hands a refused send here (any code but 0 and 993). */
            @Override
            public void onSuccess(ApiResult<CommentList> result) {
                onError(result);
            }

            @Override
            public void onError(ApiResult<CommentList> result) {
                if (callback != null) {
                    // Failure leaves the input text in place, so it can be sent again.
                    main.post(callback::onFail);
                }
            }
        });
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setLogParams(ILogParams params) {
        this.logParams = params;
    }

    /** The sheet's input, where a mention picked for the comment goes. */
    @Override
    public CommentListener getActionListener() {
        // Returns the same MentionEditText the sheet uses; it is null until show has run once.
        return input;
    }

    @Override
    public void setComment(Options options) {
        this.options = options;
    }
}
