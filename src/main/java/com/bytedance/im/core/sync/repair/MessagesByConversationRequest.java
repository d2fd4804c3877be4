/*
 * Pages backwards through a conversation's message history from an anchor index and saves each
 * received message on a background executor. When repair is enabled, it counts messages that were
 * newly inserted and reports a "msg_repair_performed" counter metric once loading completes.
 * loadMessages or requestMessages sends the first request and stores the conversation fields.
 * process handles each response: it notifies the callback once, then calls requestMessages again
 * from the oldest anchor until enough messages have arrived or the server has no more. loadedCount
 * and the repair counters accumulate on the instance across pages and are never reset.
 */
package com.bytedance.im.core.sync.repair;

import android.text.TextUtils;

import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.command.handler.MessageSaver;
import com.bytedance.im.core.internal.command.handler.RequestSender;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.internal.task.BackgroundExecutor;
import com.bytedance.im.core.internal.utils.GsonUtil;
import com.bytedance.im.core.internal.utils.IMLog;
import com.bytedance.im.core.metrics.ClientMetricsManager;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.SaveMessageResult;
import com.bytedance.im.core.proto.ClientMetricType;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.MessageBody;
import com.bytedance.im.core.proto.MessageDirection;
import com.bytedance.im.core.proto.MessagesInConversationRequestBody;
import com.bytedance.im.core.proto.MessagesInConversationResponseBody;
import com.bytedance.im.core.proto.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagesByConversationRequest extends RequestSender<MessageBody> {
    private int conversationType;
    private int inboxType;
    /**
     * Target total across all pages. With the default of 0, the first non-empty page already
     * completes loading, because loadedCount >= 0.
     */
    private int expectedCount;
    /**
     * Running count of received messages. The value 0 means no non-empty page has arrived yet, and
     * that gates the single callback notification.
     */
    private int loadedCount;
    private long conversationShortId;

    public String conversationId;
    public boolean repairEnabled;
    /**
     * Counts every inserted message, including those whose ids are past the 50-id cap.
     */
    public int repairedMsgCount;
    public List<Long> repairedMsgIds;

    public MessagesByConversationRequest(int expectedCount, boolean repairEnabled, ResultCallback<MessageBody> callback) {
        super(IMCMD.GET_MESSAGES_BY_CONVERSATION.getValue(), callback);
        this.expectedCount = expectedCount;
        this.repairEnabled = repairEnabled;
    }

    public MessagesByConversationRequest(ResultCallback<MessageBody> callback) {
        // Repair is off and expectedCount is 0, so only one page is fetched.
        this(0, false, callback);
    }

    @Override
    public boolean isSerial() {
        return true;
    }

    @Override
    public boolean canProcess(RequestTask item) {
        MessagesInConversationResponseBody body = null;
        if (item.getResponse().body != null) {
            body = item.getResponse().body.messages_in_conversation_body;
        }
        return body != null;
    }

    @Override
    public void process(final RequestTask item, Runnable nextTask) {
        if (item.isSuccess() && canProcess(item)) {
            MessagesInConversationResponseBody body = item.getResponse().body.messages_in_conversation_body;
            final List<MessageBody> messages = body.messages;
            if (messages != null && !messages.isEmpty()) {
                // Only the first non-empty page reaches the callback, which gets that page's last
                // message. Later pages are only saved.
                if (loadedCount == 0) {
                    notifyCallback(messages.get(messages.size() - 1));
                }
                loadedCount += messages.size();

                final boolean complete;
                // For example, with expectedCount 50 and pages of 20, a loadedCount of 20 or 40
                // triggers another request and 60 completes. The total can therefore exceed the
                // target.
                if (loadedCount >= expectedCount || !body.has_more) {
                    complete = true;
                } else {
                    complete = false;
                    // The next page is anchored at the first message's index_in_conversation. It
                    // reuses the conversation fields stored by the previous requestMessages call.
                    requestMessages(inboxType, conversationId, conversationShortId, conversationType, messages.get(0).index_in_conversation);
                }

                // The next-page request has already been sent above, so saving this page overlaps
                // with fetching the next one. The complete flag is fixed before this task runs.
                BackgroundExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (MessageBody messageBody : messages) {
                            // Messages with status 1 are skipped; a null status still counts as
                            // saveable.
                            if (messageBody != null && (messageBody.status == null || messageBody.status.intValue() != 1)) {
                                SaveMessageResult result = MessageSaver.save(messageBody, true, 1);
                                // Only results flagged as inserted count as repaired.
                                if (repairEnabled && result != null && result.message != null && result.inserted) {
                                    repairedMsgCount++;
                                    if (repairedMsgIds == null) {
                                        repairedMsgIds = new ArrayList<>();
                                    }
                                    // Only the first 50 repaired ids go into the report.
                                    if (repairedMsgCount <= 50) {
                                        repairedMsgIds.add(result.message.getMsgId());
                                    }
                                }
                            }
                        }

                        // Only the page that completes loading sends the metric, and only if the
                        // counts gathered across the whole run are positive.
                        if (complete && repairEnabled && repairedMsgCount > 0) {
                            Map<String, String> tags = new HashMap<>();
                            tags.put("conversation_id", conversationId);
                            tags.put("repaired_msg_count", String.valueOf(repairedMsgCount));
                            if (repairedMsgIds != null) {
                                // If serialization fails, the error is logged and the metric still
                                // goes out without the id list.
                                try {
                                    tags.put("repaired_msg_ids", GsonUtil.GSON.toJson(repairedMsgIds));
                                } catch (Throwable t) {
                                    IMLog.e("report repaired_msg_count", t);
                                }
                            }
                            ClientMetricsManager.getInstance().report(ClientMetricType.COUNTER, "msg_repair_performed", 1L, tags);
                        }
                    }
                });
            } else {
                // A missing or empty message list notifies the callback with null and issues no
                // further request, so paging ends.
                notifyCallback((MessageBody) null);
            }
        } else {
            // Failed responses, and successful ones without a messages body, are passed to the
            // callback from the task.
            notifyCallbackFromItem(item);
        }
    }


    public void loadMessages(Conversation conversation, long from) {
        if (conversation == null) {
            // A null conversation fails with error code -1015 and nothing is sent.
            notifyCallbackWithModel(ErrorResults.fromTask(RequestTask.fromErrorCode(-1015)));
        } else {
            requestMessages(conversation.getInboxType(), conversation.getConversationId(), conversation.getConversationShortId(), conversation.getConversationType(), from);
        }
    }

    public void requestMessages(int inboxType, String conversationId, long conversationShortId, int conversationType, long index) {
        // An empty conversation id fails the same way as a null conversation, and nothing is sent.
        if (TextUtils.isEmpty(conversationId)) {
            notifyCallbackWithModel(ErrorResults.fromTask(RequestTask.fromErrorCode(-1015)));
        } else {
            // A negative anchor is clamped to 0.
            if (index < 0) {
                index = 0;
            }

            // These fields are stored so that process can request the next page for the same
            // conversation.
            this.conversationId = conversationId;
            this.conversationShortId = conversationShortId;
            this.conversationType = conversationType;
            this.inboxType = inboxType;

            MessagesInConversationRequestBody.Builder builder = new MessagesInConversationRequestBody.Builder()
                    .conversation_id(this.conversationId)
                    .conversation_short_id(this.conversationShortId)
                    .conversation_type(this.conversationType)
                    .direction(MessageDirection.OLDER)
                    .anchor_index(index);
            MessagesInConversationRequestBody requestBody = builder.build();
            // inboxType is passed as sendWithType's first argument.
            sendWithType(inboxType, new RequestBody.Builder().messages_in_conversation_body(requestBody).build(), null);
        }
    }
}
