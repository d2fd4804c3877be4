/*
 * Fetches a conversation's full member list from the server page by page, then replaces the stored
 * members. Each request first takes a per-conversation lock through ConversationLocker, and a
 * second load for the same conversation is refused while that lock is held. process collects each
 * page into the shared members list. While more pages remain, it releases the lock and requests
 * the next cursor through this same task, reusing the caller's callback. On the final page, a
 * background step rewrites the member rows and reloads the conversation, and the callback updates
 * the manager, unlocks and reports the list.
 */
package com.bytedance.im.core.internal.command.handler;

import android.util.Pair;

import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.monitor.NetMonitor;
import com.bytedance.im.core.internal.command.ConversationLocker;
import com.bytedance.im.core.internal.task.BackgroundTask;
import com.bytedance.im.core.internal.task.DbCallback;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.internal.db.IMConversationDao;
import com.bytedance.im.core.internal.db.IMConversationMemberDao;
import com.bytedance.im.core.internal.queue.RequestCallback;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.internal.utils.ExtJsonCodec;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Member;
import com.bytedance.im.core.proto.ConversationParticipantsListRequestBody;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.ParticipantsPage;
import com.bytedance.im.core.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsListTask extends RequestSender<List<Member>> {
    /**
     * Collects participants across all pages of one load; nothing in this class clears it. A
     * reused instance would therefore append to earlier results.
     */
    public List<Member> members = new ArrayList<>();
    public boolean saveToDb;

    public ParticipantsListTask(ResultCallback<List<Member>> callback, boolean saveToDb) {
        super(IMCMD.CONVERSATION_PARTICIPANTS_LIST.getValue(), callback);
        this.saveToDb = saveToDb;
    }

    /**
     * Uses no result callback and sets saveToDb to true.
     */
    public ParticipantsListTask() {
        this(null, true);
    }

    @Override
    public void process(RequestTask task, final Runnable callback) {
        // A failed task, or one whose response lacks the participants page, takes the failure
        // branch below.
        if (task.isSuccess() && canProcess(task)) {
            ParticipantsPage participantsPage = task.getResponse().body.conversation_participants_body.participants_page;
            // Request args come from sendWithType in requestParticipants: index 0 is the
            // conversation id and index 1 is the cursor.
            String conversationId = (String) task.getRequestArgs()[0];
            List<Member> participants = ExtJsonCodec.convertParticipants(conversationId, participantsPage.participants);
            members.addAll(participants);
            if (participantsPage.has_more) {
                // The lock taken for this page is released so the next page request can take it.
                ConversationLocker.unlock(conversationId);
                // The cursor from this page becomes the next page's starting point. The request
                // callback is passed on unchanged so every page reports to the same caller.
                requestParticipants(conversationId, participantsPage.cursor, task.getRequestCallback());
            } else {
                // replace the stored member list
                TaskExecutor.submit(new BackgroundTask<Pair<Conversation, List<Member>>>() {

                    @Override
                    public Pair<Conversation, List<Member>> executeInBackground() {
                        Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);

                        // Deleting before inserting makes the stored list exactly the fetched
                        // pages. For example, 5 old rows and 3 fetched members leave 3 rows. The
                        // type is -1 when the manager does not hold the conversation.
                        IMConversationMemberDao.deleteMembers(conversationId);
                        IMConversationMemberDao.insertMembers(conversationId,
                                conversation == null ? -1 : conversation.getConversationType(), members);

                        // The conversation is re-read from the database after the member write, so
                        // the callback sees its current stored state.
                        Conversation newConversation = IMConversationDao.getConversation(conversationId);
                        return new Pair<>(newConversation, members);
                    }
                }, new DbCallback<Pair<Conversation, List<Member>>>() {

                    @Override
                    public void onResult(Pair<Conversation, List<Member>> result) {
                        // saveToDb gates only the in-memory manager updates. The database rows
                        // were already replaced in the background step either way.
                        if (saveToDb) {
                            if (result.first != null) {
                                ConversationManager.getInstance()
                                        .updateConversation(result.first, 7);
                            }

                            if (result.second != null && !result.second.isEmpty()) {
                                ConversationManager.getInstance().saveMembers(conversationId, result.second);
                            }
                        }

                        // Unlocks on the final page; the failure branch unlocks as well.
                        ConversationLocker.unlock(conversationId);
                        // The result callback is notified before the queue's completion runnable
                        // runs and success is recorded.
                        notifyCallback(result.second);
                        callback.run();
                        NetMonitor.record(task, true).commit();
                    }
                });
            }
        } else {
            ConversationLocker.unlock((String) task.getRequestArgs()[0]);
            notifyCallbackFromItem(task);
            callback.run();
            NetMonitor.record(task, false).commit();
        }
    }

    @Override
    public boolean canProcess(RequestTask task) {
        // Body, participants body and page must all be present. If any of them is null, this
        // returns false and process treats the task as failed.
        return !(task.getResponse().body == null || task.getResponse().body.conversation_participants_body == null ||
                task.getResponse().body.conversation_participants_body.participants_page == null);
    }

    @Override
    public boolean isSerial() {
        return true;
    }

    /**
     * Starts from cursor 0. Returns -1 if the load is refused, otherwise whatever sendWithType
     * returns.
     */
    public long loadParticipants(String conversationId, RequestCallback callback) {
        return requestParticipants(conversationId, 0, callback);
    }

    private long requestParticipants(String conversationId, long cursor, RequestCallback callback) {
        // Permits at most one load per conversation at a time. A call made while a page is in
        // flight returns -1 without sending a request.
        if (ConversationLocker.isLocked(conversationId)) {
            return -1;
        }
        ConversationLocker.lock(conversationId);

        Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
        // Returning here releases the lock just taken.
        if (conversation == null) {
            ConversationLocker.unlock(conversationId);
            return -1;
        }

        ConversationParticipantsListRequestBody body = new ConversationParticipantsListRequestBody.Builder()
                .conversation_id(conversationId).conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType()).cursor(cursor).build();
        RequestBody requestBody = new RequestBody.Builder()
                .conversation_participants_body(body).build();
        return sendWithType(conversation.getInboxType(), requestBody, callback, conversationId, cursor);
    }
}
