/*
 * Applies a read-position notification from the server to a locally stored conversation. A
 * background task loads the conversation and ignores the notification unless it moves the read
 * index forward. It then lowers the unread count by the number of messages between the old and new
 * index, refreshes or clears the unread mentions, and writes the read state. Only after a
 * successful write does the callback push the conversation to ConversationManager.
 */
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.internal.task.BackgroundTask;
import com.bytedance.im.core.internal.task.DbCallback;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.internal.db.IMConversationDao;
import com.bytedance.im.core.internal.db.IMMentionDao;
import com.bytedance.im.core.internal.db.IMMsgDao;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.MarkConversationReadNotify;
import com.bytedance.im.core.proto.ResponseBody;

public final class MarkReadNotifyHandler extends ResponseHandler {

    MarkReadNotifyHandler() {
        super(IMCMD.MARK_READ_NOTIFY.getValue());
    }

    @Override
    public void onResponse(int requestId, final ResponseBody body) {
        final MarkConversationReadNotify notify = body.mark_conversation_read_notify;
               TaskExecutor.submit(new BackgroundTask<Conversation>() {
                   @Override
                   public Conversation executeInBackground() {
                       Conversation conversation = IMConversationDao.getConversation(notify.conversation_id);
                       if (conversation == null) {
                           return null;
                       }

                       // Stale or repeated notifications are dropped. With a local readIndex of 7,
                       // a read_index of 5 or of 7 returns null and changes nothing.
                       if (notify.read_index <= conversation.getReadIndex()) {
                           return null;
                       }

                       // Counts the messages between the old read index and the notified one,
                       // using the current server time from the bridge. That count is treated as
                       // newly read.
                       long readCount = IMMsgDao.countMessages(
                               conversation.getConversationId(),
                               conversation.getReadIndex(), notify.read_index,
                               IMClient.getInstance().getBridge().getServerTime());
                       // The difference can go negative. For example, 4 unread minus 6 counted
                       // gives -2, which is stored as 0.
                       long unreadCount = conversation.getUnreadCount() - readCount;
                       conversation.setUnreadCount(unreadCount < 0 ? 0 : unreadCount);
                       conversation.setReadIndex(notify.read_index);
                       // The unclamped value is tested, so both zero and negative results delete
                       // all mentions. Otherwise only mentions after the new read index are kept
                       // as unread.
                       if (unreadCount <= 0) {
                           IMMentionDao.deleteMentions(notify.conversation_id);
                           conversation.setUnreadSelfMentionedMessages(null);
                       } else {
                           conversation.setUnreadSelfMentionedMessages(IMMentionDao.getMentionsAfter(
                                   notify.conversation_id, notify.read_index));
                       }

                       // Only the read state is written. If the write fails, the method returns
                       // null and memory is not touched.
                       boolean updated = IMConversationDao.updateReadState(conversation);

                       if (!updated) {
                           return null;
                       }

                       return conversation;
                   }
                   }, new DbCallback<Conversation>() {
                       @Override
                       public void onResult(Conversation result) {
                           if (result != null) {
                               // Unlike markConversationRead, this passes the database-loaded
                               // object itself to the manager rather than copying fields.
                               ConversationManager.getInstance().updateConversation(result, 3);
                       }
                   }
               });

    }


}
