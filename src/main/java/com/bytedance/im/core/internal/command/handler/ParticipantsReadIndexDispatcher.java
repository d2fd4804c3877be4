/*
 * Splits a message list into chunks of at most 100, sends one read-index request per chunk and
 * merges the results into a single callback. A counter of outstanding requests is shared with the
 * wrapper callback. Each success or failure decrements it, and the caller is notified once it
 * reaches zero. Partial results take precedence over errors: the caller sees a failure only when
 * the count has dropped to zero and nothing was collected.
 */
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.ParticipantReadIndexResult;

import java.util.ArrayList;
import java.util.List;

public class ParticipantsReadIndexDispatcher {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Outstanding request count for fetchInBatches. It is never reset, so each batch run needs its
     * own instance.
     */
    public int pendingRequests;

    ParticipantsReadIndexDispatcher() {
    }

    public void fetchInBatches(List<Message> messages, final ResultCallback<List<ParticipantReadIndexResult>> callback) {
        if (PatchProxy.proxy(new Object[]{messages, callback}, this, patchRedirect, false, 17330).isSupported) {
            return;
        }
        final List<ParticipantReadIndexResult> finalResult = new ArrayList<>();
        final ResultCallback<List<ParticipantReadIndexResult>> waitingCallback = new ResultCallback<List<ParticipantReadIndexResult>>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(List<ParticipantReadIndexResult> data) {
                if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 17328).isSupported) {
                    return;
                }
                // Results accumulate in finalResult, which goes to the caller once the count drops
                // to zero.
                pendingRequests--;
                finalResult.addAll(data);
                if (pendingRequests <= 0) {
                    callback.onSuccess(finalResult);
                }
            }

            @Override
            public void onFailure(ErrorResults err) {
                if (PatchProxy.proxy(new Object[]{err}, this, patchRedirect, false, 17329).isSupported) {
                    return;
                }
                pendingRequests--;
                // 如果有结果，就当成功处理
                if (pendingRequests <= 0 && finalResult.isEmpty()) {
                    callback.onFailure(err);
                } else if (pendingRequests <= 0) {
                    callback.onSuccess(finalResult);
                }
            }
        };


        List<List<Message>> messageLists = new ArrayList<>();
        List<Message> list = null;
        // Only messages that pass the sender check are batched, and requestReadIndex applies the
        // same check again.
        for (Message message : messages) {
            if (message.getSender() != IMClient.getInstance().getBridge().getServerTime()) {
                continue;
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(message);
            // Example: 250 eligible messages give two full lists of 100 here and a remainder of 50
            // sent below, so three requests in all.
            if (list.size() == 100) {
                messageLists.add(list);
                list = null;
            }
        }
        for (List<Message> messageList : messageLists) {
            pendingRequests++;
            // Each chunk gets its own task, and all of them share waitingCallback.
            new BatchGetParticipantsReadIndexTask(waitingCallback).requestReadIndex(messageList);
        }
        if (list != null) {
            pendingRequests++;
            new BatchGetParticipantsReadIndexTask(waitingCallback).requestReadIndex(list);
        }
    }

}
