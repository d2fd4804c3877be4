/*
 * Asks the server, per inbox, whether there are messages beyond the locally stored read-index
 * cursor, and reports which inboxes still need work. requestCheckMessages sends one entry per
 * inbox with that inbox's cursor and keeps a copy of the inbox array as args[0]. process then sets
 * to -1 each inbox the server reports as having no more messages, and hands the same array to the
 * callback. A missing check body, an empty message list or an empty inbox array sends the task
 * down the error path.
 */
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.internal.utils.ReadIndexCursorStore;
import com.bytedance.im.core.proto.CheckMessagePerUserRequestBody;
import com.bytedance.im.core.proto.CheckMessagesPerUserResponseBody;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.InboxMessagesPerUser;
import com.bytedance.im.core.proto.InboxMessagesPerUserResponseBody;
import com.bytedance.im.core.proto.RequestBody;

import java.util.ArrayList;
import java.util.List;

public final class CheckMessagesPerUserTask extends RequestSender<int[]> {
    public static ChangeQuickRedirect patchRedirect;

    CheckMessagesPerUserTask(ResultCallback<int[]> callback) {
        super(IMCMD.CHECK_MESSAGES_BY_USER.getValue(), callback);
    }

    @Override
    public void process(RequestTask task, Runnable callback) {
        if (PatchProxy.proxy(new Object[]{task, callback}, this, patchRedirect, false, 17336).isSupported) {
            return;
        }
        boolean success = task.isSuccessful() && canProcess(task);
        // args[0]: inboxes
        int[] inboxes = (int[]) task.getArgs()[0];
        if (success) {
            CheckMessagesPerUserResponseBody checkResponse = task.getResponse().body.check_messages_per_user_body;
            if (checkResponse == null) {
                notifyCallbackFromItem(task);
                return;
            }
            List<InboxMessagesPerUserResponseBody> messages = checkResponse.messages;
            // An empty reply is treated as an error, not as nothing to update.
            if (messages == null || messages.isEmpty()) {
                notifyCallbackFromItem(task);
                return;
            }
            if (inboxes == null || inboxes.length == 0) {
                notifyCallbackFromItem(task);
                return;
            }
            // -1 表示不用处理
            for (InboxMessagesPerUserResponseBody respItem : messages) {
                if (respItem == null) {
                    continue;
                }
                Integer inbox = respItem.inbox_type;
                Boolean hasMore = respItem.has_more;
                // Both fields are boxed, and skipping nulls here keeps the comparison below from
                // unboxing a null.
                if (inbox == null || hasMore == null) {
                    continue;
                }
                // Example: with inboxes [0, 5], a reply where inbox 0 has has_more false and inbox
                // 5 has has_more true gives [-1, 5]. An inbox absent from the reply keeps its
                // value.
                for (int i = 0; i < inboxes.length; i++) {
                    if (inboxes[i] == inbox && !hasMore) {
                        inboxes[i] = -1;
                    }
                }
            }
            notifyCallback(inboxes);
        } else {
            notifyCallbackFromItem(task);
        }
    }

    @Override
    public boolean canProcess(RequestTask task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 17337);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Requires the check section itself; process checks it again along with its message list.
        return task.getResponse().body != null
                && task.getResponse().body.check_messages_per_user_body != null;
    }

    /**
     * Always reports this command as serial.
     */
    @Override
    public boolean isSerial() {
        return true;
    }

    public void requestCheckMessages(int[] checkedInbox) {
        if (PatchProxy.proxy(new Object[]{checkedInbox}, this, patchRedirect, false, 17338).isSupported) {
            return;
        }
        // Nothing is sent for a null or empty array, and no callback is notified.
        if (checkedInbox == null || checkedInbox.length == 0) {
            return;
        }

        List<InboxMessagesPerUser> inboxes = new ArrayList<>();
        for (int inboxId : checkedInbox) {
            // Each inbox carries its own cursor from ReadIndexCursorStore.
            InboxMessagesPerUser perUser = new InboxMessagesPerUser.Builder()
                    .inbox_type(inboxId)
                    .cursor(ReadIndexCursorStore.getInstance().getCursor(inboxId))
                    .build();
            inboxes.add(perUser);
        }

        // 请求服务器所有的会话是否有新消息需要更新
        CheckMessagePerUserRequestBody checkMessagePerUserRequestBody = new CheckMessagePerUserRequestBody.Builder()
                .checks(inboxes)
                .build();
        RequestBody requestBody = new RequestBody.Builder()
                .check_messages_per_user_body(checkMessagePerUserRequestBody)
                .build();
        // The copy is kept with the task so process can write -1 into entries without touching
        // checkedInbox.
        int[] checkedInboxCopyer = new int[checkedInbox.length];
        System.arraycopy(checkedInbox, 0, checkedInboxCopyer, 0, checkedInbox.length);
        // Sent on inbox type 0 whichever inboxes are being checked.
        sendWithType(0, requestBody, null, new Object[]{checkedInboxCopyer});
    }

}
