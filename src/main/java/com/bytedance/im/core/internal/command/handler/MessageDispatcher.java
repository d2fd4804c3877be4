/*
 * Routes the IM core's queued requests onto the main thread and offers one entry point per chat
 * operation. A lazily created singleton builds a MessageHandler on the main Looper, registers it
 * with RequestQueue, and gets each RequestTask back in handleMessage, which hands it to the task's
 * own RequestSender through dispatch. While paused, arriving tasks are parked in heldTasks, and
 * resume replays them through the same handler. Most public operations build a fresh task or
 * request object for one call and start it, passing the caller's callback along. Each public
 * method other than pause first offers the call to PatchProxy and returns at once when that
 * reports isSupported.
 */
package com.bytedance.im.core.internal.command.handler;

import android.os.Looper;
import android.os.Message;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.queue.RequestCallback;
import com.bytedance.im.core.internal.queue.RequestQueue;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.internal.utils.MessageHandler;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.ModifyMsgPropertyMsg;
import com.bytedance.im.core.model.ParticipantReadIndexResult;
import com.bytedance.im.core.model.UserAction;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.MessageBody;
import com.bytedance.im.core.proto.ParticipantMinIndex;
import com.bytedance.im.core.proto.ParticipantReadIndex;
import com.bytedance.im.core.proto.Response;
import com.bytedance.im.core.stranger.command.StrangerDeleteTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MessageDispatcher implements MessageHandler.HandlerCallback {
    /**
     * Static hook passed to the PatchProxy.proxy calls in MessageDispatcher's own methods; the
     * anonymous callbacks below declare their own and nothing in the class assigns either.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so a change made by pause or resume on any thread is seen by handleMessage and
     * replayHeldTasks, which read it when the handler runs them.
     */
    private volatile boolean paused;

    /**
     * Tasks parked while paused, oldest first; only handleMessage and replayHeldTasks touch it,
     * and both are driven by the handler rather than by callers' threads.
     */
    private final List<RequestTask> heldTasks = new ArrayList<>();

    private static volatile MessageDispatcher instance;

    /**
     * Created once in the constructor and shared with RequestQueue; post and resume also schedule
     * work on it.
     */
    private MessageHandler handler;

    public static MessageDispatcher getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17556);
        if (proxy.isSupported) {
            return (MessageDispatcher) proxy.result;
        }
        // Double-checked lazy creation on a volatile field; the first call also
        // installs the handler into RequestQueue through the constructor.
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Private so the only instance comes from getInstance; because RequestQueue receives the
     * handler here, tasks can reach handleMessage as soon as the singleton exists.
     */
    private MessageDispatcher() {
        handler = new MessageHandler(Looper.getMainLooper(), this);
        RequestQueue.getInstance().setHandler(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17579).isSupported) {
            return;
        }
        // Messages whose obj is not a RequestTask are ignored.
        if (msg.obj instanceof RequestTask) {
            RequestTask task = (RequestTask) msg.obj;
            // Appending keeps arrival order for replayHeldTasks.
            if (paused) {
                heldTasks.add(task);
                return;
            }
            // A task without a sender is dropped with no callback.
            if (task.getSender() != null) {
                task.getSender().dispatch(task);
            }
        }
    }

    /**
     * Takes tasks from the front so they dispatch in arrival order, and checks paused before each
     * one: if a dispatched task's work calls pause, the loop stops and the rest stay held.
     * Example: held A, B, C and A's dispatch pauses, so B and C wait for the next resume.
     */
    private void replayHeldTasks() {
        while (!paused && !heldTasks.isEmpty()) {
            RequestTask task = heldTasks.remove(0);
            if (task.getSender() != null) {
                task.getSender().dispatch(task);
            }
        }
    }

    public void post(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 17513).isSupported) {
            return;
        }
        // Runs r later on the handler's Looper instead of on the caller's thread.
        handler.post(r);
    }

    public void sendMessage(com.bytedance.im.core.model.Message message, ResultCallback<com.bytedance.im.core.model.Message> callback) {
        if (PatchProxy.proxy(new Object[]{message, callback}, this, changeQuickRedirect, false, 17507).isSupported) {
            return;
        }
        // Each call makes a new MessageStatusTask carrying this callback and executes it with the
        // message.
        new MessageStatusTask(callback)
                .execute(message);
    }

    public void modifyMsgProperty(ModifyMsgPropertyMsg modifyMsgModel, ResultCallback<ModifyMsgPropertyMsg> callback) {
        if (PatchProxy.proxy(new Object[]{modifyMsgModel, callback}, this, changeQuickRedirect, false, 17494).isSupported) {
            return;
        }
        new ModifyPropertyTask(callback)
                .execute(modifyMsgModel);
    }

    public void updateReadIndex(int inboxType, int lastPosition) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(inboxType), Integer.valueOf(lastPosition)}, this, changeQuickRedirect, false, 17530).isSupported) {
            return;
        }
        // inboxType goes to the task's constructor and lastPosition to execute.
        new StatusUpdateTask(inboxType)
                .execute(lastPosition);
    }

    public void fetchByIds(int[] messageIds, ResultCallback<int[]> callback) {
        if (PatchProxy.proxy(new Object[]{messageIds, callback}, this, changeQuickRedirect, false, 17532).isSupported) {
            return;
        }
        // All ids go in a single requestCheckMessages call.
        new CheckMessagesPerUserTask(callback).requestCheckMessages(messageIds);
    }

    public void clearConversation(String conversationId) {
        if (PatchProxy.proxy(new Object[]{conversationId}, this, changeQuickRedirect, false, 17571).isSupported) {
            return;
        }
        new ClearConversationTask()
                .execute(conversationId);
    }

    public void resetCounter(int inboxType) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(inboxType)}, this, changeQuickRedirect, false, 17575).isSupported) {
            return;
        }
        new ResetCounterTask(inboxType)
                .execute();
    }

    public void syncAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17551).isSupported) {
            return;
        }
        // Flushes the online queue; syncAllSilently below flushes the offline one instead.
        new SendOnlineRequest()
                .flushOnlineQueue();
    }

    public void syncAllSilently() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17574).isSupported) {
            return;
        }
        new SendOfflineRequest()
                .flushOfflineQueue();
    }

    public void removeConversation(String conversationId) {
        if (PatchProxy.proxy(new Object[]{conversationId}, this, changeQuickRedirect, false, 17514).isSupported) {
            return;
        }
        // Built without a callback, so the caller learns nothing of the outcome.
        new ConversationTask()
                .remove(conversationId);
    }

    public void queryConversations(int limit, String requestId, long orderId, int inboxId, ResultCallback<Conversation> callback) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(limit), requestId, Long.valueOf(orderId), Integer.valueOf(inboxId), callback}, this, changeQuickRedirect, false, 17519).isSupported) {
            return;
        }
        // The paging values pass through unchanged; the current time and a fixed true are added
        // here.
        new ConversationTask(callback)
                .query(limit, requestId, orderId, inboxId, System.currentTimeMillis(), true);
    }

    public void applyMessageProperties(int inboxType, Map<String, MessageBody> bodyMap, boolean isUpdate) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(inboxType), bodyMap, (byte) (isUpdate ? 1 : 0)}, this, changeQuickRedirect, false, 17576).isSupported) {
            return;
        }
        // A static call with no callback, so nothing is reported back from here.
        MessagePropertyTask.apply(inboxType, bodyMap, isUpdate);
    }

    public void loadConversation(int inboxType, long offset, Map<String, String> exts, ResultCallback<Conversation> callback) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(inboxType), Long.valueOf(offset), exts, callback}, this, changeQuickRedirect, false, 17500).isSupported) {
            return;
        }
        // The trailing argument is null on this path, as it is in loadConversationByIds.
        new ConversationLoadTask(callback).load(inboxType, offset, exts, null);
    }

    public void loadConversationByIds(int inboxType, List<Long> convIds, String convNextCursor, Map<String, String> exts, ResultCallback<Conversation> callback) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(inboxType), convIds, convNextCursor, exts, callback}, this, changeQuickRedirect, false, 17535).isSupported) {
            return;
        }
        new ConversationLoadTask(callback).loadByIds(inboxType, convIds, convNextCursor, exts, null);
    }

    public void deleteConversation(String conversationId) {
        if (PatchProxy.proxy(new Object[]{conversationId}, this, changeQuickRedirect, false, 17558).isSupported) {
            return;
        }
        // Runs the stranger-aware delete without leaving and with no callback, so a failed lookup
        // goes unreported.
        checkStranger(conversationId, false, null);
    }

    public void checkStranger(final String conversationId, final boolean leave, final ResultCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{conversationId, (byte) (leave ? 1 : 0), callback}, this, changeQuickRedirect, false, 17572).isSupported) {
            return;
        }
        // The delete waits for the lookup, since whether the conversation is a stranger decides
        // how DeleteConversationHandler is built.
        ConversationManager.getInstance().getConversation(conversationId, new ResultCallback<Conversation>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Conversation conversation) {
                if (PatchProxy.proxy(new Object[]{conversation}, this, changeQuickRedirect, false, 17490).isSupported) {
                    return;
                }
                // A null conversation counts as not a stranger, so the delete still runs in the
                // normal form.
                boolean isStranger = conversation != null && conversation.isStranger();
                new DeleteConversationHandler(isStranger, callback)
                        .deleteConversation(conversationId, leave);
            }

            // If the lookup fails, nothing is deleted and the caller's callback gets the error.
            @Override
            public void onFailure(ErrorResults model) {
                if (callback != null) {
                    callback.onFailure(model);
                }
            }
        });
    }

    public void routeConversation(final String conversationId) {
        if (PatchProxy.proxy(new Object[]{conversationId}, this, changeQuickRedirect, false, 17501).isSupported) {
            return;
        }
        // Looks the conversation up first: strangers are deleted through StrangerDeleteTask and
        // all others are marked read.
        ConversationManager.getInstance().getConversation(conversationId, new ResultCallback<Conversation>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Conversation conversation) {
                if (PatchProxy.proxy(new Object[]{conversation}, this, changeQuickRedirect, false, 17491).isSupported) {
                    return;
                }
                // A null conversation is treated as not a stranger and gets marked read.
                boolean isStranger = conversation != null && conversation.isStranger();
                if (isStranger) {
                    new StrangerDeleteTask()
                            .deleteConversation(conversationId);
                } else {
                    new MarkConversationReadTask()
                            .markConversationRead(conversationId);
                }
            }

            // Lookup failures are ignored: neither task runs and nothing is reported.
            @Override
            public void onFailure(ErrorResults model) {

            }
        });
    }

    public void reportUnreadCount(int unreadCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(unreadCount)}, this, changeQuickRedirect, false, 17526).isSupported) {
            return;
        }
        new ReportUnreadCountRequest()
                .reportUnreadCount(unreadCount);
    }

    public void refreshConversation(String conversationId) {
        if (PatchProxy.proxy(new Object[]{conversationId}, this, changeQuickRedirect, false, 17568).isSupported) {
            return;
        }
        // Passed a null RequestCallback, so the participant load reports to no one from here.
        new ParticipantsListTask()
                .loadParticipants(conversationId, (RequestCallback) null);
    }

    public void fetchMessages(final String conversationId, final boolean shouldStickOnTop, ResultCallback<Conversation> callback) {
        if (PatchProxy.proxy(new Object[]{conversationId, (byte) (shouldStickOnTop ? 1 : 0), callback}, this, changeQuickRedirect, false, 17562).isSupported) {
            return;
        }
        // Sends a stick-on-top setting for the conversation with shouldStickOnTop as the new
        // value; the callback is typed for a Conversation.
        new SetConversationSettingRequest(callback).setStickOnTop(conversationId, shouldStickOnTop, null);
    }

    public void updateConversationExt(String conversationId, Map<String, String> map, ResultCallback<Conversation> callback) {
        if (PatchProxy.proxy(new Object[]{conversationId, map, callback}, this, changeQuickRedirect, false, 17557).isSupported) {
            return;
        }
        // Upserts the map into the conversation's core ext info.
        new UpsertConversationCoreExtInfoRequest(callback)
                .upsertCoreExtInfo(conversationId, map, null);
    }

    /**
     * Sets the flag; while it is set, handleMessage holds queued tasks until resume.
     */
    public void pause() {
        // Takes effect from the next handleMessage; tasks already dispatched are not affected.
        paused = true;
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17545).isSupported) {
            return;
        }
        // Tasks held while paused are replayed on the main looper, in the order they arrived.
        paused = false;
        // The flag is cleared before the replay is posted, so a task that reaches handleMessage
        // before this Runnable runs dispatches at once, ahead of the held ones.
        handler.post(new Runnable() {
            @Override
            public void run() {
                replayHeldTasks();
            }
        });
    }

    /**
     * Chooses the RequestCallback for a server push by its command and returns the same task
     * carrying it; for any other command it returns null and leaves the task unchanged. Example:
     * MARK_READ_NOTIFY sets a MarkReadNotifyHandler and returns item.
     */
    public static RequestTask routeNotify(IMCMD imcmd, RequestTask item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imcmd, item}, null, changeQuickRedirect, true, 17533);
        if (proxy.isSupported) {
            return (RequestTask) proxy.result;
        }
        if (imcmd == IMCMD.NEW_MSG_NOTIFY) {
            item.setCallback(new MessageConverter());
        } else if (imcmd == IMCMD.MARK_READ_NOTIFY) {
            item.setCallback(new MarkReadNotifyHandler());
        } else if (imcmd == IMCMD.STRANGER_NEW_MSG_NOTIFY) {
            item.setCallback(new StrangerMessageHandler());
        } else if (imcmd == IMCMD.NEW_P2P_MSG_NOTIFY) {
            item.setCallback(new P2pMessageNotifyHandler());
        } else {
            return null;
        }

        return item;
    }

    public void fetchMinIndex(String conversationId, ResultCallback<List<ParticipantMinIndex>> callback) {
        if (PatchProxy.proxy(new Object[]{conversationId, callback}, this, changeQuickRedirect, false, 17554).isSupported) {
            return;
        }
        // fetchMinIndex and fetchReadIndex each run a new task keyed only by the conversation id.
        new ParticipantMinIndexTask(callback)
                .fetch(conversationId);
    }

    public void fetchReadIndex(String conversationId, ResultCallback<List<ParticipantReadIndex>> callback) {
        if (PatchProxy.proxy(new Object[]{conversationId, callback}, this, changeQuickRedirect, false, 17505).isSupported) {
            return;
        }
        new ParticipantReadIndexTask(callback)
                .fetch(conversationId);
    }

    public void fetchMessageStatus(List<com.bytedance.im.core.model.Message> messages, ResultCallback<List<ParticipantReadIndexResult>> callback) {
        if (PatchProxy.proxy(new Object[]{messages, callback}, this, changeQuickRedirect, false, 17510).isSupported) {
            return;
        }
        // Goes through the shared ReadReceiptBatcher instance rather than a new task per call.
        ReadReceiptBatcher.getInstance().fetchParticipantsReadIndex(messages, callback);
    }

    public void handleResponse(Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17559).isSupported) {
            return;
        }
        // Answers the server response with a client ack.
        new ClientAckTask().sendClientAck(response);
    }

    public void checkMessageFlag(UserAction action, ResultCallback<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{action, callback}, this, changeQuickRedirect, false, 17550).isSupported) {
            return;
        }
        // Sends the user action; the callback is typed for a Boolean result.
        new SendUserActionRequest(callback)
                .send(action);
    }
}
