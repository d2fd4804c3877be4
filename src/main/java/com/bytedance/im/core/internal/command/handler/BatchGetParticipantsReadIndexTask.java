/*
 * Asks the server for the per-participant read indexes of a batch of messages and turns the reply
 * into read and unread member lists for each message. requestReadIndex builds the request from the
 * messages' conversations and stores the filtered message list as args[0]. When the response
 * arrives, process pairs each stored message with its conversation's entry and compares each
 * participant's read index with the message index. Members come from the cached conversation, or
 * from the member table when the cache has none. Results go to the callback as one list, failures
 * go through notifyCallbackFromItem, and both outcomes are reported to NetMonitor.
 */
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.monitor.NetMonitor;
import com.bytedance.im.core.internal.db.IMConversationMemberDao;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.ParticipantReadIndexResult;
import com.bytedance.im.core.proto.BatchGetConversationParticipantsReadIndexRequestBody;
import com.bytedance.im.core.proto.ConversationParticipantReadIndex;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.ParticipantReadIndex;
import com.bytedance.im.core.proto.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchGetParticipantsReadIndexTask extends RequestSender<List<ParticipantReadIndexResult>> {
    /**
     * Hotfix redirect checked by PatchProxy at the top of each method. When the proxy reports a
     * call as supported, the method returns at once, with the proxied result where it has one, and
     * skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public BatchGetParticipantsReadIndexTask(ResultCallback<List<ParticipantReadIndexResult>> callback) {
        super(IMCMD.BATCH_GAT_CONVERSATION_PARTICIPANTS_READINDEX.getValue(), callback);
    }

    public BatchGetParticipantsReadIndexTask() {
        super(IMCMD.BATCH_GAT_CONVERSATION_PARTICIPANTS_READINDEX.getValue());
    }


    @Override
    public void process(RequestTask task, Runnable callback) {
        if (PatchProxy.proxy(new Object[]{task, callback}, this, patchRedirect, false, 17319).isSupported) {
            return;
        }
        // A failed transport and a response without the batch read-index body both take the error
        // branch below.
        boolean success = task.isSuccessful() && canProcess(task);
        if (success) {
            // args[0] is the filtered message list stored by requestReadIndex, not the list the
            // caller passed in.
            List<Message> messages = (List<Message>) task.getArgs()[0];
            Map<String, ConversationParticipantReadIndex> map = new HashMap<>();
            List<ParticipantReadIndexResult> resultList = new ArrayList<>();
            // The reply is indexed by conversation id so each message finds its entry in one
            // lookup. If a conversation appears twice, the later entry wins.
            for (ConversationParticipantReadIndex item : task.getResponse().body.batch_get_conversation_participants_readindex.conversationParticipantsReadIndex) {
                map.put(item.conversation_id, item);
            }
            for (Message message : messages) {
                ConversationParticipantReadIndex item = map.get(message.getConversationId());
                // Messages whose conversation is absent from the reply produce no result, so
                // resultList can be shorter than args[0].
                if (item == null) {
                    continue;
                }
                List<Long> haveReadList = new ArrayList<>();
                List<Long> unReadList = new ArrayList<>();
                Conversation conversation = ConversationManager.getInstance().getConversation(item.conversation_id);
                // The in-memory member list is used when present. The database is read only when
                // the conversation is not cached or has no members.
                if (conversation != null && conversation.getMemberIds() != null && !conversation.getMemberIds().isEmpty()) {
                    unReadList.addAll(conversation.getMemberIds());
                } else {
                    unReadList.addAll(IMConversationMemberDao.queryMemberIds(item.conversation_id));
                }
                unReadList.remove(IMClient.getInstance().getBridge().getServerTime());
                for (ParticipantReadIndex index : item.participantReadIndex) {
                    if (index.user_id != (IMClient.getInstance().getBridge().getServerTime())) {
                        // A participant counts as having read the message once their read index
                        // reaches the message's index. With message index 50, a participant at 50
                        // or 60 moves to haveReadList, while one at 40 stays in unReadList.
                        if (index.index >= message.getIndex()) {
                            haveReadList.add(index.user_id);
                            // user_id is a boxed Long, so this removes by value, not by position.
                            unReadList.remove(index.user_id);
                        }
                    }
                }
                // unReadList holds the members who do not appear in haveReadList.
                ParticipantReadIndexResult indexResult = new ParticipantReadIndexResult(haveReadList, unReadList, item.conversation_id, message.getMsgId(), message.getSender());
                resultList.add(indexResult);
            }
            notifyCallback(resultList);
        } else {
            notifyCallbackFromItem(task);
        }
        // Reported for both outcomes, after the callback has been notified.
        NetMonitor.track(task, success).report();
    }


    @Override
    public boolean canProcess(RequestTask task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 17320);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Checks each link down to the batch read-index body, so process can dereference it
        // without further null checks.
        return task != null && task.getResponse() != null && task.getResponse().body != null && task.getResponse().body.batch_get_conversation_participants_readindex != null;
    }

    public void requestReadIndex(List<Message> messages) {
        if (PatchProxy.proxy(new Object[]{messages}, this, patchRedirect, false, 17321).isSupported) {
            return;
        }
        // Each cached conversation overwrites this value. The request therefore goes out on the
        // inbox type of the last cached conversation, or 0 if none was cached.
        int inboxType = 0;
        List<Message> list = new ArrayList<>();
        List<String> conversationIdList = new ArrayList<>();
        List<Long> conversationShortIdList = new ArrayList<>();
        for (Message message : messages) {
            if (message.getSender() != IMClient.getInstance().getBridge().getServerTime()) {
                continue;
            }
            list.add(message);
            final String conversationId = message.getConversationId();
            final Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
            // A message whose conversation is not cached stays in args[0], but its conversation id
            // is not sent. A conversation with several messages is added once per message.
            if (conversation != null) {
                inboxType = conversation.getInboxType();
                conversationIdList.add(conversationId);
                conversationShortIdList.add(conversation.getConversationShortId());
            }
        }
        BatchGetConversationParticipantsReadIndexRequestBody requestBody = new BatchGetConversationParticipantsReadIndexRequestBody.Builder()
                .conversation_id(conversationIdList)
                .conversation_short_id(conversationShortIdList)
                .build();
        RequestBody body = new RequestBody.Builder()
                .batch_get_conversation_participants_readindex(requestBody)
                .build();
        // The filtered messages travel with the task as args[0] for process to read back.
        sendWithType(inboxType, body, null, new Object[]{list});
    }
}
