/*
 * Deletes a conversation either only from the local database or by sending a delete request to the
 * server and then deleting locally when a successful request task reaches process. Every path
 * first looks the conversation up in ConversationManager and rejects a missing or temporary one
 * with an error callback. The local delete runs the DAO call as a background task; on success it
 * reports the conversation id to the callback and drops the conversation from ConversationManager.
 * The isStranger flag, fixed at construction, picks both the command value and which request body
 * is built.
 */
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.command.ConversationLocker;
import com.bytedance.im.core.internal.db.IMConversationDao;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.internal.task.BackgroundTask;
import com.bytedance.im.core.internal.task.DbCallback;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.internal.utils.Logger3;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.proto.DeleteConversationRequestBody;
import com.bytedance.im.core.proto.DeleteStrangerConversationRequestBody;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.RequestBody;

/**
 * 会话删除handler
 *
 * 删除本地会话，或向服务端发起删除请求
 *
 */
public final class DeleteConversationHandler extends RequestSender<String> {

    /**
     * Set only in the constructor; it selects DELETE_STRANGER_CONVERSATION or
     * MARK_CONVERSATION_DELETE and the matching request body.
     */
    private boolean isStranger;

    DeleteConversationHandler() {
        // Defaults to the non-stranger command with no callback.
        this(false, null);
    }

    DeleteConversationHandler(boolean isStranger, ResultCallback<String> callback) {
        super(isStranger ? IMCMD.DELETE_STRANGER_CONVERSATION.getValue() : IMCMD.MARK_CONVERSATION_DELETE.getValue(), callback);
        this.isStranger = isStranger;
    }

    @Override
    public void process(RequestTask requestTask, final Runnable completedInvocation) {
        if (requestTask.isSuccess()) {
            // The conversation id comes from the first task parameter and is re-checked the same
            // way as in deleteConversation before anything is deleted locally.
            String conversationId = (String) requestTask.getParams()[0];
            final Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
            if (conversation == null || conversation.isTemp()) {
                notifyCallbackFromItem(RequestTask.fromErrorCode(-1017));
            } else {
                deleteFromDb(conversation);
            }
        } else {
            // A failed request task deletes nothing locally and reports a fixed error code rather
            // than the task's own error.
            notifyCallbackFromItem(RequestTask.fromErrorCode(-9999));
        }
    }

    /**
     * 删除会话
     *
     * @param conversationId 会话id
     * @param isLocal 是否只删除本地会话
     */
    public void deleteConversation(final String conversationId, boolean isLocal) {
        Logger3.log("DeleteConversationHandler delete, conversationId:" + conversationId + ", isLocal:" + isLocal + ", isStranger:" + isStranger);

        final Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
        // A null or temporary conversation stops here with an error callback, so neither the
        // server request nor the database delete runs.
        if (conversation == null || conversation.isTemp()) {
            notifyCallbackFromItem(RequestTask.fromErrorCode(-1017));
            return;
        }
        // The remote path does not touch the database here; the local delete only happens later in
        // process, and only if the request succeeds.
        if (!isLocal) {
            sendDeleteRequest(conversation.getInboxType(), conversationId, conversation.getConversationShortId(),
                    conversation.getConversationType(), conversation.getLastMessageIndex());
        } else {
            deleteFromDb(conversation);
        }
    }

    @Override
    public boolean canProcess(RequestTask requestTask) {
        // Accepts every task, so failed tasks still reach process and get an error callback.
        return true;
    }

    /**
     * 将会话从数据库中删除
     */
    void deleteFromDb(final Conversation conversation) {
        TaskExecutor.execute(new BackgroundTask<Boolean>() {
            @Override
            public Boolean executeInBackground() {
                // The DAO's boolean result decides which branch of onResult runs.
                return IMConversationDao.deleteConversation(conversation.getConversationId());
            }
        }, new DbCallback<Boolean>() {
            @Override
            public void onResult(Boolean deleted) {
                // The callback receives the conversation id before the conversation is removed
                // from ConversationManager.
                if (deleted) {
                    notifyCallback(conversation.getConversationId());

                    ConversationManager.getInstance().removeConversation(conversation);
                } else {
                    notifyCallbackFromItem(RequestTask.fromErrorCode(-3001));
                }
            }
        });
    }

    /**
     * 发起删除请求
     */
    void sendDeleteRequest(int inboxType, String conversationId, long conversationShortId, int conversationType, long maxIndex) {
        // 锁会话
        ConversationLocker.lock(inboxType, conversationId);

        // The stranger body carries only the short id, while the normal body also sends the full
        // id, the type and the last message index.
        if (isStranger) {
            DeleteStrangerConversationRequestBody deleteStrangerConversationBody = new DeleteStrangerConversationRequestBody.Builder()
                    .conversation_short_id(conversationShortId)
                    .build();
            RequestBody requestBody = new RequestBody.Builder().delete_stranger_conversation_body(deleteStrangerConversationBody).build();
            sendWithType(inboxType, requestBody, null, conversationId);
        } else {
            // 会话删除请求体
            DeleteConversationRequestBody deleteConversationRequestBody = new DeleteConversationRequestBody.Builder()
                    .conversation_id(conversationId)
                    .conversation_short_id(conversationShortId)
                    .conversation_type(conversationType)
                    .last_message_index(maxIndex)
                    .build();

            RequestBody requestBody = new RequestBody.Builder().delete_conversation_body(deleteConversationRequestBody).build();

            sendWithType(inboxType, requestBody, null, conversationId);
        }
    }

}
