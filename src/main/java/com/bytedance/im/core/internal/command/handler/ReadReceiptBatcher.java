/*
 * Collects messages whose read state should be refreshed and fetches their participant read
 * indexes in one delayed batch. enqueueMessage adds to a shared pending list and schedules a
 * single main-thread message after the configured delay. When it fires, the handler snapshots the
 * list, requests read status for the snapshot, applies successful results through ImSwitches and
 * drops the snapshot from the pending list. handleReadCommand feeds this queue from read-command
 * messages, and fetchParticipantsReadIndex fetches directly through a new dispatcher.
 */
package com.bytedance.im.core.internal.command.handler;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.db.IMMsgDao;
import com.bytedance.im.core.internal.utils.ImSwitches;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.ParticipantReadIndexResult;
import com.bytedance.im.core.proto.MessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ReadReceiptBatcher {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile ReadReceiptBatcher instance;
    /**
     * A copy-on-write list lets enqueueMessage add entries while the handler copies the list,
     * without a ConcurrentModificationException.
     */
    public List<Message> pendingMessages = new CopyOnWriteArrayList<>();

    /**
     * Bound to the main looper, so batch processing always runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void handleMessage(android.os.Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 17323).isSupported) {
                return;
            }
            if (msg.what == 100) {
                // Errors are ignored, and the batched messages are removed from the pending list
                // either way, so messages in a failed batch are not retried.
                final List<Message> batch = new ArrayList<>(pendingMessages);
                // The snapshot, not the live list, is sent, so messages queued after this point
                // wait for the next batch.
                MessageDispatcher.getInstance().fetchMessageStatus(batch, new ResultCallback<List<ParticipantReadIndexResult>>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onFailure(ErrorResults err) {
                    }

                    @Override
                    public void onSuccess(List<ParticipantReadIndexResult> data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 17322).isSupported) {
                            return;
                        }
                        ImSwitches.getInstance().applyReadIndexResults(data);
                    }
                });
                // This runs as soon as the request has been issued, not when it completes. It
                // removes by equality, so only messages in the snapshot, or equal to them, leave
                // the queue.
                pendingMessages.removeAll(batch);
            }
        }
    };

    private ReadReceiptBatcher() {
    }

    public static ReadReceiptBatcher getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 17324);
        if (result.isSupported) {
            return (ReadReceiptBatcher) result.result;
        }
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists.
        if (instance == null) {
            synchronized (ReadReceiptBatcher.class) {
                if (instance == null) {
                    instance = new ReadReceiptBatcher();
                }
            }
        }
        return instance;
    }

    public void enqueueMessage(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 17325).isSupported) {
            return;
        }
        pendingMessages.add(message);
        // Only the first message in a window schedules the batch, and later ones within
        // readIndexBatchDelay join it. Example: with a 500 ms delay, messages enqueued at 0, 100
        // and 400 ms all go out together at 500 ms.
        if (!handler.hasMessages(100)) {
            handler.sendEmptyMessageDelayed(100, IMClient.getInstance().getConfig().readIndexBatchDelay);
        }
    }


    public void handleReadCommand(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 17326).isSupported) {
            return;
        }
        // Messages of any other type are ignored.
        if (message.getMsgType() == MessageType.MESSAGE_TYPE_READ_COMMAND.getValue()) {
            String ext = message.getContent();
            try {
                JSONObject content = new JSONObject(ext);
                // optLong gives 0 for a missing or non-numeric key, and the positive check below
                // rejects that.
                long userId = content.optLong("UserId");
                long messageId = content.optLong("MessageId");
                long cid = content.optLong("ConShortId");
                if (userId > 0 && messageId > 0) {
                    // Only a message already stored locally is queued; the read command itself is
                    // not.
                    Message msg = IMMsgDao.queryById(messageId);
                    if (msg != null) {
                        enqueueMessage(msg);
                    }
                }
            } catch (Exception e) {
                // Malformed JSON is logged and the command is dropped.
                e.printStackTrace();
            }
        }
    }

    public void fetchParticipantsReadIndex(List<Message> messages, ResultCallback<List<ParticipantReadIndexResult>> callback) {
        if (PatchProxy.proxy(new Object[]{messages, callback}, this, patchRedirect, false, 17327).isSupported) {
            return;
        }
        // A new dispatcher for each call keeps each call's pending-request count separate.
        new ParticipantsReadIndexDispatcher().fetchInBatches(messages, callback);
    }
}
