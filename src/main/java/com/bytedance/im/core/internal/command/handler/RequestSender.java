/*
 * Base for request senders: a subclass fixes a command number and an optional ResultCallback, then
 * calls send or sendWithType, which builds a Request with client, device and auth fields, and
 * enqueue wraps it in a RequestTask carrying the subclass's serial, priority and retry settings
 * into RequestQueue. When MessageDispatcher.handleMessage later receives that task, it calls
 * dispatch, which reacts to some error types and then runs the subclass's process with a
 * completion Runnable that reports to the task's RequestCallback. The notify methods forward
 * values and errors to the stored ResultCallback, using a richer interface when the callback
 * implements one. RequestIdGenerator supplies the sequence ids shared by each request and its
 * task.
 */
package com.bytedance.im.core.internal.command.handler;

import android.os.Build;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.client.callback.ErrorAwareCallback;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.client.callback.SequenceCallback;
import com.bytedance.im.core.client.constants.ErrorType;
import com.bytedance.im.core.monitor.NetMonitor;
import com.bytedance.im.core.internal.queue.RequestCallback;
import com.bytedance.im.core.internal.queue.RequestQueue;
import com.bytedance.im.core.internal.queue.RequestTask;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.proto.AuthType;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.Refer;
import com.bytedance.im.core.proto.Request;
import com.bytedance.im.core.proto.RequestBody;
import com.bytedance.im.core.proto.SendMessageRequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class RequestSender<T> {
    /**
     * Static hook passed to the PatchProxy.proxy calls in this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //处理本地请求请求结果的回调
    private ResultCallback<T> callback;
    /**
     * Written into every Request this sender builds and checked against SEND_MESSAGE in dispatch.
     */
    protected int cmd;

    /**
     * Leaves callback null, so the notify methods do nothing for this sender.
     */
    public RequestSender(int cmd) {
        this.cmd = cmd;
    }

    //处理本地请求请求结果的回调
    public RequestSender(int cmd, ResultCallback<T> callback) {
        this.cmd = cmd;
        // Passing null therefore matches the one-argument constructor.
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Copied onto each task in enqueue(). The Runnable in dispatch() reports success for tasks
     * that canProcess() accepts, whether serial or not, through the task's RequestCallback.
     */
    public boolean isSerial() {
        return false;
    }

    /**
     * Given a Runnable by dispatch; running it reports the task to its RequestCallback, with
     * success or failure chosen by canProcess.
     */
    public abstract void process(RequestTask task, Runnable runnable);

    public abstract boolean canProcess(RequestTask task);

    /**
     * Default priority and retry count are -1; enqueue copies whatever the subclass returns onto
     * each task.
     */
    public int getPriority() {
        return -1;
    }

    public int getRetryCount() {
        return -1;
    }

    /**
     * Plain success path with no task or sequence details; skipped when callback is null.
     */
    public void notifyCallback(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 17480).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    /**
     * An ErrorAwareCallback gets the value together with an ErrorResults built from the task,
     * unless the task is null, in which case it falls back to onSuccess. An exception thrown by
     * the callback is caught, printed and reported to NetMonitor instead of reaching the caller.
     */
    void notifyCallbackWithItem(T t, RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{t, requestTask}, this, changeQuickRedirect, false, 17486).isSupported) {
            return;
        }
        if (callback != null) {
            try {
                if (callback instanceof ErrorAwareCallback && requestTask != null) {
                    ((ErrorAwareCallback<T>) callback).onResult(t, ErrorResults.fromTask(requestTask));
                } else {
                    callback.onSuccess(t);
                }
            } catch (Exception e) {
                e.printStackTrace();
                NetMonitor.reportError(e);
            }
        }
    }

    public void notifyCallbackWithSequence(T t, long sequence, boolean arrivedOffline) {
        if (PatchProxy.proxy(new Object[]{t, sequence, (byte) (arrivedOffline ? 1 : 0)}, this, changeQuickRedirect, false, 17485).isSupported) {
            return;
        }
        // A SequenceCallback receives the sequence and whether it arrived offline; any other
        // callback only sees t.
        if (callback != null) {
            if (callback instanceof SequenceCallback) {
                ((SequenceCallback<T>) callback).onResult(t, sequence, arrivedOffline);
            } else {
                callback.onSuccess(t);
            }
        }
    }

    public void notifyCallbackFromItem(RequestTask item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17481).isSupported) {
            return;
        }
        // Turns the task's state into ErrorResults and reports it as a failure.
        notifyCallbackWithModel(ErrorResults.fromTask(item));
    }

    public void notifyCallbackWithModel(ErrorResults model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 17487).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFailure(model);
        }
    }

    public long send(RequestBody body, Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{body, args}, this, changeQuickRedirect, false, 17488);
        // Uses inbox type 0 and no RequestCallback; returns the sequence id of the queued task.
        return proxy.isSupported ? (Long) proxy.result : sendWithType(0, body, null, args);
    }

    public long sendWithType(int inboxType, RequestBody body, RequestCallback callback, Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(inboxType), body, callback, args}, this, changeQuickRedirect, false, 17482);
        // The returned id is the queued task's sequence id, which the task took from the id
        // buildRequest drew from RequestIdGenerator.
        return proxy.isSupported ? (Long) proxy.result : enqueue(buildRequest(inboxType, this.cmd, body), callback, args);
    }

    public static class RequestIdGenerator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static volatile RequestIdGenerator instance;

        /**
         * Next id to return; changed only inside initSequence and the synchronized nextSequence.
         */
        private long sequenceId;

        private RequestIdGenerator() {
            initSequence();
        }

        public static RequestIdGenerator getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17478);
            if (proxy.isSupported) {
                return (RequestIdGenerator) proxy.result;
            }
            // Double-checked lazy creation on a volatile field, so an unlocked reader sees a fully
            // built generator.
            if (instance == null) {
                synchronized (RequestIdGenerator.class) {
                    if (instance == null) {
                        instance = new RequestIdGenerator();
                    }
                }
            }
            return instance;
        }


        private void initSequence() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17477).isSupported) {
                return;
            }
            // The field is still 0 when the constructor calls this, so the counter starts at a
            // random value from 0 to 999999.
            if (sequenceId == 0) {
                sequenceId = new Random().nextInt(1000000);
            }
        }

        public synchronized long nextSequence() {
            // A zero seed, or a counter that wrapped past Long.MAX_VALUE to a negative value,
            // restarts at 1, so returned ids are always positive. Example: seed 0 returns 1, then
            // 2.
            if (sequenceId <= 0) {
                sequenceId = 1;
            }
            return sequenceId++;
        }
    }

    /**
     * Called by MessageDispatcher on the main thread; reports some error types to the bridge,
     * then hands the task to process().
     */
    public void dispatch(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17479).isSupported) {
            return;
        }
        // Error reactions apply only to non-serial tasks; serial ones go straight to process.
        if (!requestTask.isSerial()) {
            if (requestTask.getType() == ErrorType.TOKEN_INVALID || requestTask.getType() == ErrorType.USER_INVALID) {
                // TOKEN_INVALID and USER_INVALID are passed to onConnectionState as the type
                // itself.
                IMClient.getInstance().getBridge().onConnectionState(requestTask.getType());
            } else if (requestTask.getType() == ErrorType.NETWORK_ERROR && cmd == IMCMD.SEND_MESSAGE.getValue()) {
                // A network error on a send-message request removes that message's conversation; a
                // missing body or send_message_body skips the removal.
                SendMessageRequestBody body = requestTask.getRequest().body != null ? requestTask.getRequest().body.send_message_body : null;
                if (body != null) {
                    MessageDispatcher.getInstance().removeConversation(body.conversation_id);
                }
            }
        }
        process(requestTask, new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17476).isSupported) {
                    return;
                }
                // Completion hook handed to process(): tasks that canProcess() accepts
                // report success, and all others report failure. A task without a RequestCallback
                // is dropped silently.
                if (requestTask.getCallback() != null) {
                    if (canProcess(requestTask)) {
                        requestTask.getCallback().onSuccess(requestTask);
                    } else {
                        requestTask.getCallback().onFailure(requestTask);
                    }
                }
            }
        });
    }

    private long enqueue(Request request, RequestCallback callback, Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, callback, args}, this, changeQuickRedirect, false, 17489);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // The task is created with the request's sequence id, and its getSequenceId is what
        // enqueue returns.
        RequestTask item = new RequestTask(request.sequence_id, this);
        item.setRequest(request);
        item.setArgs(args);
        // Serial flag, priority and retry count come from the subclass's overrides at the time of
        // enqueue.
        item.setSerial(isSerial());
        item.setPriority(getPriority());
        item.setRetryCount(getRetryCount());
        item.setCallback(callback);
        RequestQueue.getInstance().enqueue(item);
        return item.getSequenceId();
    }

    private static Request buildRequest(int inboxType, int cmd, RequestBody body) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(inboxType), Integer.valueOf(cmd), body}, null, changeQuickRedirect, true, 17484);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Headers start from the bridge's extras, or an empty map when that is null; in the
        // foreground one more header carrying the bridge's server time is added.
        Map<String, String> extras = IMClient.getInstance().getBridge().getExtras();
        if (extras == null) {
            extras = new HashMap<>();
        }
        if (IMClient.getInstance().getConfig().isForeground) {
            extras.put("expected_user_id", String.valueOf(IMClient.getInstance().getBridge().getServerTime()));
        }
        // Each build draws a new sequence id; the other fields carry client build, device,
        // channel, version code and auth type from IMClient's config and bridge.
        return new Request.Builder()
                .sequence_id(RequestIdGenerator.getInstance().nextSequence())
                .sdk_version("5.0.1.3.1-SNAPSHOT")
                .token(IMClient.getInstance().getBridge().getToken())
                .refer(Refer.ANDROID)
                .device_id(IMClient.getInstance().getBridge().getDeviceId2())
                .inbox_type(inboxType)
                .build_number(String.valueOf(5013))
                .channel(IMClient.getInstance().getConfig().channel)
                .device_platform("android")
                .device_type(Build.MODEL)
                .os_version(Build.VERSION.RELEASE)
                .version_code(String.valueOf(IMClient.getInstance().getConfig().versionCode))
                .cmd(cmd)
                .body(body)
                .headers(extras)
                .auth_type(AuthType.fromValue(IMClient.getInstance().getConfig().authType))
                .build();
    }
}
