/*
 * Marks a conversation read both in local storage and on the server. markConversationRead works on
 * a background thread: it loads the conversation from the database and, only if something is
 * unread, clears the unread state and writes it back. After a successful write it clears the
 * related mention and message state, then builds and sends the read request. The result callback
 * then copies the new read fields onto the conversation that ConversationManager holds in memory.
 */
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.internal.task.BackgroundTask;
import com.bytedance.im.core.internal.task.DbCallback;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.internal.db.IMConversationDao;
import com.bytedance.im.core.internal.db.IMMentionDao;
import com.bytedance.im.core.internal.db.IMMsgDao;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.MarkConversationReadRequestBody;
import com.bytedance.im.core.proto.RequestBody;

public final class MarkConversationReadTask extends RequestSender {

    MarkConversationReadTask() {
        super(IMCMD.MARK_CONVERSATION_READ_V3.getValue());
    }

    public void markConversationRead(final String conversationId) {
        TaskExecutor.submit(new BackgroundTask<Conversation>() {
            @Override
            public Conversation executeInBackground() {
                final Conversation conversation = IMConversationDao.queryConversation(conversationId, false);
                // Work starts if either the index gap or a nonzero count shows unread state. For
                // example, lastMessageIndex 10, readIndex 10 and unreadCount 0 skip everything and
                // return null, so no request is built.
                if (conversation != null && (conversation.getLastMessageIndex() > conversation.getReadIndex() || conversation.getUnreadCount() != 0)) {
                    conversation.setUnreadCount(0);
                    conversation.setReadIndex(conversation.getLastMessageIndex());
                    conversation.setUnreadSelfMentionedMessages(null);
                    final boolean updated = IMConversationDao.updateConversation(conversation);
                    // Mention rows, message read flags and the server request all depend on a
                    // successful conversation write. A failed write returns null, so the callback
                    // leaves the in-memory conversation unchanged.
                    if (updated) {
                        IMMentionDao.deleteMentions(conversationId);
                        IMMsgDao.markAllRead(conversationId);
                        // The value -1 means "not computed", and sendReadRequest then leaves
                        // total_unread_count out of the request.
                        long totalUnread = -1;
                        if (IMClient.getInstance().getConfig().reportTotalUnreadCount) {
                            totalUnread = IMConversationDao.getTotalUnreadCount(conversation.getInboxType());
                        }
                        // Runs on the background thread before the result reaches the callback.
                        // The conversation passed here already carries the cleared count and the
                        // new read index.
                        sendReadRequest(conversation, totalUnread);
                        return conversation;
                    }
                }
                return null;
            }
        }, new DbCallback<Conversation>() {
            @Override
            public void onResult(Conversation result) {
                if (result != null) {
                    // Only the three read fields are copied onto the manager's own instance, so
                    // its other in-memory fields keep their values. Nothing is updated if the
                    // manager does not hold this conversation.
                    Conversation coreConversation = ConversationManager.getInstance().getConversation(conversationId);
                    if (coreConversation != null) {
                        coreConversation.setUnreadCount(result.getUnreadCount());
                        coreConversation.setReadIndex(result.getReadIndex());
                        coreConversation.setUnreadSelfMentionedMessages(result.getUnreadSelfMentionedMessages());
                        ConversationManager.getInstance().updateConversation(coreConversation, 3);
                    }
                }
            }
        });
    }

    private void sendReadRequest(Conversation conversation, long totalUnread) {
        // Finds the local message at the new read index so its server id can be sent. When no such
        // message exists, the id is 0 and server_message_id is omitted.
        final Message message = IMMsgDao.getMessageByIndex(conversation.getConversationId(), conversation.getReadIndex());
        final long serverId = message != null ? message.getMsgId() : 0;
        final MarkConversationReadRequestBody.Builder builder = new MarkConversationReadRequestBody.Builder()
                .conversation_id(conversation.getConversationId())
                .conversation_short_id(conversation.getConversationShortId())
                .conversation_type(conversation.getConversationType())
                .read_message_index(conversation.getReadIndex())
                .ticket(conversation.getTicket())
                .conv_unread_count(conversation.getUnreadCount());
        if (totalUnread != -1) {
            builder.total_unread_count(totalUnread);
        }
        if (serverId > 0) {
            builder.server_message_id(serverId);
        }

        final RequestBody body = new RequestBody.Builder().mark_conversation_read_body(builder.build()).build();
        sendWithType(conversation.getInboxType(), body, null);
    }

    @Override
    public void process(RequestTask task, Runnable callback) {

    }

    @Override
    public boolean canProcess(RequestTask task) {
        return true;
    }
}
