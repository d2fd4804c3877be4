/*
 * Sends IM requests either over a websocket bridge or over HTTP, matches the replies back to their
 * requests, and hands finished requests to a main handler. The constructor starts one handler
 * thread that both sendHandler and responseHandler run on. enqueue posts code 101, which runs the
 * subclass's onSend on that thread. send picks WS or HTTP from the config and from a count of
 * recent WS failures. WS replies come in through onResponse and HTTP results come back through
 * dispatchRetry; handleResponse matches them by sequence id against pendingRequests, filters by
 * inbox type, and removeAndFail passes the task on through dispatchResult. Retries (103) and
 * timeouts (105) are delayed messages tied to the task object, and both are cancelled whenever a
 * task leaves pendingRequests.
 */
package com.bytedance.im.core.internal.queue;

import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.ConnectionPolicy;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.client.ReadyChecker;
import com.bytedance.im.core.internal.queue.packet.RequestPacket;
import com.bytedance.im.core.internal.queue.packet.ResponsePacket;
import com.bytedance.im.core.internal.queue.packet.SendCallback;
import com.bytedance.im.core.internal.utils.ConfigUtils;
import com.bytedance.im.core.internal.utils.GsonUtil;
import com.bytedance.im.core.internal.utils.Logger3;
import com.bytedance.im.core.internal.utils.MessageHandler;
import com.bytedance.im.core.internal.utils.ProtoLogger;
import com.bytedance.im.core.metrics.MetricReporter;
import com.bytedance.im.core.model.RequestTimestamp;
import com.bytedance.im.core.monitor.EventTracker;
import com.bytedance.im.core.monitor.NetMonitor;
import com.bytedance.im.core.proto.ClientMetricType;
import com.bytedance.im.core.proto.IMCMD;
import com.bytedance.im.core.proto.Request;
import com.bytedance.im.core.proto.Response;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

///////////////////////////////////////
// 该类是所有的send 和 receive 的基类
///////////////////////////////////////

public abstract class AbstractSendQueue implements SendQueue, MessageHandler.HandlerCallback {
    /**
     * Most methods start by calling PatchProxy.proxy with this field. When the call is reported as
     * supported, its result replaces the method body, so the code below each check runs only when
     * that check falls through.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 待回包队列
    protected final ConcurrentLinkedQueue<RequestTask> pendingRequests = new ConcurrentLinkedQueue<RequestTask>();

    // 用于分发请求结果
    protected MessageHandler mainHandler;

    // 用于send
    protected MessageHandler sendHandler;

    // 用于接收response
    protected MessageHandler responseHandler;

    /**
     * WS failure bookkeeping. wsFailStartTime is when the current counting window began,
     * wsFailCount is the number of failures counted in that window, and wsFailDetectedTime is when
     * the count reached the threshold. All three are zeroed by resetWsFailStatus.
     */
    private long wsFailStartTime = 0;
    private int wsFailCount = 0;
    private long wsFailDetectedTime = 0;

    /**
     * Both handlers share one looper, so send, response, retry and timeout messages are all
     * handled one at a time on a single thread.
     */
    AbstractSendQueue() {
        HandlerThread handlerThread = new HandlerThread(getThreadName());
        handlerThread.start();
        sendHandler = new MessageHandler(handlerThread.getLooper(), this);
        responseHandler = new MessageHandler(handlerThread.getLooper(), this);
    }

    @Override
    public void setHandler(MessageHandler handler) {
        // Until this is called, mainHandler is null and dispatchResult drops every result without
        // notice.
        this.mainHandler = handler;
    }

    //在 sendHandler 的线程调用
    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17810).isSupported) return;
        // 101 comes from enqueue, and 102 comes from onResponse and dispatchRetry via
        // responseHandler. 103 and 105 are delayed messages posted on sendHandler by
        // scheduleMessage.
        switch (msg.what) {
            case 101: // 发送
                if (msg.obj instanceof RequestTask) {
                    onSend((RequestTask) msg.obj);
                }
                break;
            case 102: // 回包
                handleResponse(msg);
                break;
            case 103: // 重试
                if (msg.obj instanceof RequestTask) {
                    onWsRetry((RequestTask) msg.obj);
                }
                break;
            case 105: // 超时
                if (msg.obj instanceof RequestTask) {
                    RequestTask request = (RequestTask) msg.obj;
                    // A timeout that fires after the task has been answered, cancelled or cleared
                    // finds it missing from pendingRequests and does nothing.
                    if (pendingRequests.contains(request)) {
                        onTimeout(request);
                    }
                }
                break;
        }
    }

    /**
     * Subclass hooks. onSend runs for each 101 message, and onWsRetry runs for each 103 message,
     * which comes from both the WS retry timer and the HTTP retry path.
     */
    abstract public void onSend(RequestTask request);
    abstract public void onWsRetry(RequestTask request);

    abstract public String getThreadName();

    /**
     * 清空发送队列
     */
    public void clearPending() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17808).isSupported) return;
        // Scheduled 103 and 105 messages are not removed here. A later timeout for a cleared task
        // is ignored by the contains check in handleMessage.
        pendingRequests.clear();
    }

    //在 sendHandler 的线程调用
    public void send(final RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17800).isSupported)
            return;
        if (requestTask == null) {
            return;
        }

        // Retries keep the first attempt's start time, so the durations reported later cover every
        // attempt.
        if (!requestTask.isRetry()) {
            // 此时才算请求开始, 因此重新设置一遍开始时间
            requestTask.setStartTime(SystemClock.uptimeMillis());
        }

        // Debug logging, like the monitoring calls further down, runs only when
        // ConfigUtils.isAllowed returns false for the cmd.
        if (!ConfigUtils.isAllowed(requestTask.getCmd())) {
            Logger3.debug(getTag() + "realSend " + requestTask);
        }

        boolean isSendByHttp = true;
        int netType = IMClient.getInstance().getConfig().netType;
        // netType: 2 只走 http, 0 按 ws 失败情况动态选择, 其他走 ws
        if (!requestTask.isForceHttp() && netType != 2 && IMClient.getInstance().getBridge().isDebugMode()) {
            if (netType == 0) {
                if (!shouldDiscardWs()) {
                    // For example, with maxWsRetryCount 2, a task whose send count has reached 2
                    // counts one WS failure and goes over HTTP instead.
                    if (requestTask.getSendCount() >= requestTask.getMaxWsRetryCount()) {
                        checkWsFail();  // recount ws fail
                    } else {
                        isSendByHttp = false;
                    }
                }
            } else {            // over ws
                isSendByHttp = false;
            }
        }

        if (isSendByHttp) {
            sendByHttp(requestTask);
        } else {
            sendByWs(requestTask);
        }
    }

    /**
     * Runs on every WS response and when the discard window runs out, so WS failures are counted
     * again from zero.
     */
    private void resetWsFailStatus() {
        wsFailCount = 0;
        wsFailStartTime = 0;
        wsFailDetectedTime = 0;

    }

    /**
     * Returns true only when WS tracking is enabled, the failure count has reached retryCount, and
     * the discard window has not yet passed. For example, with retryCount 3 and timeoutSec 30, WS
     * is skipped for 30 s after the third counted failure. After that the counters reset and WS is
     * tried again.
     */
    private boolean shouldDiscardWs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17786);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isWsEnabled()) return false;

        ConnectionPolicy policy = getWsConfig();

        if(wsFailCount < policy.retryCount) {
            return false;
        }
        // timeoutSec serves as the discard window here. If it is zero or negative, discarding
        // lasts until a WS response calls resetWsFailStatus.
        long retryIntervalMillis = policy.timeoutSec * 1000;
        if (retryIntervalMillis > 0 && System.currentTimeMillis() - wsFailDetectedTime > retryIntervalMillis) {
            // ws 断连后一段时间后，重试
            Logger3.debug(getTag() + "beyond wsDiscardInterval, resetWsFailStatus");
            resetWsFailStatus();
            return false;
        }
        Logger3.debug(getTag() + "shouldDiscardWs");
        return true;
    }

    /**
     * Counts WS failures within a window of heartbeatIntervalSec seconds that starts at the first
     * failure. Once the count reaches retryCount, it stops counting and marks WS as failed for
     * shouldDiscardWs.
     */
    private void checkWsFail() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17802).isSupported) return;
        if (!isWsEnabled()) return;

        ConnectionPolicy policy = getWsConfig();
        if (policy == null) {
            return;
        }

        int failCountThreshold = policy.retryCount;
        long checkIntervalMillis = policy.heartbeatIntervalSec * 1000;

        if (wsFailCount >= failCountThreshold) {
            return;
        }

        long now = System.currentTimeMillis();
        // Example with retryCount 3 and a 60 s window: failures at 0 s, 20 s and 40 s bring the
        // count to 3 within one window. If the second failure comes at 70 s instead, the window is
        // exceeded, the count restarts at 0 and then becomes 1.
        if (wsFailCount == 0) {
            wsFailStartTime = now;
        } else if (checkIntervalMillis > 0 && now - wsFailStartTime > checkIntervalMillis) {
            wsFailCount = 0;
            wsFailStartTime = now;
            Logger3.debug(getTag() + "checkWsFail, beyond wsFailCheckSeconds, recount mWsFailTime");
        }
        wsFailCount++;

        // Detection time starts the discard window used by shouldDiscardWs. readyChecker.isReady
        // is called only for what it does; its return value is ignored.
        if (wsFailCount >= failCountThreshold) {
            Logger3.debug(getTag() + "checkWsFail, detected ws fail");
            wsFailDetectedTime = now;
            ReadyChecker readyChecker = IMClient.getInstance().getReadyChecker();
            if (readyChecker != null) {
                readyChecker.isReady();
            }
        }
    }

    public String getTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17788);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Used as a log prefix, which is why it ends with a trailing space.
        return getClass().getSimpleName() + " ";
    }

    private ConnectionPolicy getWsConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17798);
        if (result.isSupported) {
            return (ConnectionPolicy) result.result;
        }
        return IMClient.getInstance().getConfig().connectionPolicy;
    }

    private boolean isWsEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17801);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ConnectionPolicy policy = getWsConfig();
        // retryCount also acts as the on/off switch. A null policy or a retryCount of 0 or less
        // disables failure tracking, so shouldDiscardWs returns false and checkWsFail does
        // nothing.
        return policy != null && policy.retryCount > 0;
    }

    /**
     * 超时检测
     */
    private void scheduleTimeout(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17784).isSupported)
            return;
        // A requestTimeout of zero or less turns off timeout detection completely.
        int timeOut = IMClient.getInstance().getConfig().requestTimeout;
        if (timeOut <= 0) return;

        // Any earlier 105 for this task is removed first, so each resend restarts the timer and at
        // most one timeout is pending per task.
        cancelMessage(105, requestTask);
        scheduleMessage(105, requestTask, timeOut);
    }

    public void onTimeout(final RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17787).isSupported)
            return;
        Logger3.debug(getClass().getSimpleName() + " handleTimeOut" + requestTask);
        // removeAndFail reports the timeout only if the task is still pending.
        requestTask.setError(-1002, "request time out");
        removeAndFail(requestTask);
    }

    private void failRequest(RequestTask requestTask, int code, String message) {
        if (PatchProxy.proxy(new Object[]{requestTask, new Integer(code), message}, this, changeQuickRedirect, false, 17782).isSupported)
            return;
        // Unlike removeAndFail, this dispatches without removing the task from pendingRequests and
        // without cancelling its scheduled messages.
        if (requestTask != null) {
            requestTask.setError(code, message);
            dispatchResult(requestTask);
        }
    }

    public boolean isRequestValid(RequestTask requestTask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17805);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A request is valid only when the task and its Request exist and cmd is greater than
        // IMCMD_NOT_USED's value.
        return !(requestTask == null || requestTask.getRequest() == null || requestTask.getRequest().cmd <= IMCMD.IMCMD_NOT_USED.getValue());
    }

    // 加到发送队列
    @Override
    public void enqueue(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17811).isSupported)
            return;
        // An invalid task is dropped after a log line, and no result is ever dispatched for it.
        if (!isRequestValid(requestTask)) {
            Logger3.debug(getClass().getSimpleName() + " send abort, item invalid:" + requestTask);
            return;
        }

        Message msg = Message.obtain();
        msg.what = 101;
        msg.obj = requestTask;
        sendHandler.sendMessage(msg);
    }

    // ws 回包, 投递到 responseHandler
    @Override
    public void onResponse(Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17790).isSupported)
            return;
        if (response == null) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = 102;
        msg.obj = response;
        // arg1 marks where the response came from. 1 means WS, which handleResponse treats as
        // proof that WS works; 2 is used by dispatchRetry for HTTP.
        msg.arg1 = 1; // ws
        responseHandler.sendMessage(msg);
    }

    /**
     * Posts an HTTP outcome, either success or a failure with no retries left, back to the queue
     * thread as a 102 message. The task itself is passed so its stored response can be read there.
     */
    private void dispatchRetry(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17809).isSupported)
            return;
        if (requestTask == null) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = 102;
        msg.obj = requestTask;
        msg.arg1 = 2; // http
        responseHandler.sendMessage(msg);
    }

    private RequestTask findPendingRequest(final Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17804);
        if (result.isSupported) {
            return (RequestTask) result.result;
        }
        if (response == null) return null;

        // Returns the first pending task whose sequence id equals the response's sequence_id, or
        // null if none match.
        for (RequestTask requestTask : pendingRequests) {
            if (requestTask.getRequest() != null && requestTask.getSequenceId() == response.sequence_id) {
                return requestTask;
            }
        }
        return null;
    }

    private void handleResponse(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17789).isSupported)
            return;
        // Any WS reply resets the failure counters before the response is even checked.
        final boolean isWsOk = msg.arg1 == 1;
        if (isWsOk) {
            resetWsFailStatus();
        }

        Response response = null;
        RequestTask requestTaskRetry = null;
        if (msg.obj instanceof Response) {
            response = (Response) msg.obj;
        } else if (msg.obj instanceof RequestTask) {  // http 回包
            requestTaskRetry = (RequestTask) msg.obj;
            response = requestTaskRetry.getResponse();
            // The HTTP failure path reaches here with no response. The task then carries the -1000
            // error set in onFailure and is dispatched with it.
            if (response == null) {
                removeAndFail(requestTaskRetry);
                return;
            }
        }

        // 只接受指定inbox_type的数据
        if (!isInboxTypeAccepted(response)) {
            return;
        }

        // handle notify
        RequestTask notifyRequest = RequestTask.fromNotify(response);
        if (notifyRequest != null) {
            ProtoLogger.log(response.cmd, "On Get Notify By WS: " + response.cmd, response);
            dispatchResult(notifyRequest);
            return;
        }

        // handle response
        ProtoLogger.log(response.cmd,
                "On Get Response By NetType (" + (isWsOk ? "WS" : "HTTP") + "): " +
                        "cmd:" + response.cmd + ", sequence_id=" + response.sequence_id +
                        ", path=" + PathResolver.getPath(response.cmd), response
        );

        RequestTask requestTask = null;
        // An HTTP result uses its own task without a lookup. If that task has already timed out,
        // removeAndFail below finds it missing and dispatches nothing.
        if (requestTaskRetry != null) {
            requestTask = requestTaskRetry;
        } else {
            requestTask = findPendingRequest(response);

            if (requestTask != null) {
                if (!ConfigUtils.isAllowed(response.cmd)) {
                    Logger3.debug("find local waiting request item : " + requestTask);
                }

                // 埋点
                long duration = SystemClock.uptimeMillis() - requestTask.getStartTime();
                int retry = requestTask.getSendCount() - 1;
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.put("duration", duration);
                    extraJson.put("retry", retry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!ConfigUtils.isAllowed(response.cmd)) {
                    NetMonitor.monitorEvent("im_ws_duration", extraJson, null);
                }
                EventTracker.create().module("network").event("ws")
                        .put("message_uuid", requestTask.getMessageUuid())
                        .put("duration", duration)
                        .put("cmd", requestTask.getCmd())
                        .put("retry", retry)
                        .put("success", 1)
                        .put("logid", response.log_id)
                        .report();

            }
        }

        // Covers WS replies that arrive after the task has timed out, been cancelled or been
        // cleared.
        if (requestTask == null) {
            //该请求已不在等待队列，忽略此数据包，不派发响应事件
            return;
        }

        //found and fire sucEvent
        requestTask.setResponse(response);
        requestTask.setSentByWs(isWsOk);
        // The response must be set before this call, because postRequestTimestamp reads it from
        // the task.
        postRequestTimestamp(requestTask);

        // This also handles successful replies. The main handler gets the task with its response
        // set, and tells success from failure by what the task carries.
        removeAndFail(requestTask);
    }


    /**
     * 投递请求时长统计信息
     * @param requestTask 请求
     */
    private void postRequestTimestamp(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17792).isSupported)
            return;
        // A missing response or a client start time of 0 means there is nothing to measure.
        if (requestTask == null || requestTask.getResponse() == null || requestTask.getClientStartTime() == 0) {
            Logger3.info(getTag() + "postRequestTimestamp, client start timestamp is illegal");
            return;
        }

        // 重试过的请求，服务端时间戳无效，抛弃该结果
        if (requestTask.getHttpRetryCount() > 0 || requestTask.getSendCount() > 1) {
            Logger3.info(getTag() + "postRequestTimestamp, discard result when retry");
            return;
        }

        if (IMClient.getInstance().getResultListener() == null) {
            Logger3.info(getTag() + "postRequestTimestamp, should register timestamp listener");
            return;
        }

        Response response = requestTask.getResponse();
        if (response.request_arrived_time == null || response.request_arrived_time <= 0
                || response.server_execution_end_time == null || response.server_execution_end_time <= 0) {
            Logger3.info(getTag() + "postRequestTimestamp, server timestamp is illegal");
            return;
        }

        RequestTimestamp requestTimestamp = new RequestTimestamp();
        requestTimestamp.cmd = requestTask.getCmd();
        requestTimestamp.clientStartTime = requestTask.getClientStartTime();
        // clientCurrentTime is wall-clock time when the response is handled here, not when it
        // arrived on the wire.
        requestTimestamp.clientCurrentTime = System.currentTimeMillis();

        requestTimestamp.requestArrivedTime = response.request_arrived_time;
        requestTimestamp.serverExecutionEndTime = response.server_execution_end_time;
        Logger3.info(getTag() + "postRequestTimestamp, " + requestTimestamp.toString());
        IMClient.getInstance().getResultListener().onResult(requestTimestamp);
    }

    private void countWsSend(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17783).isSupported)
            return;
        if (requestTask == null || requestTask.getRequest() == null) return;
        // The counter goes up only on the first send of a SEND_MESSAGE request whose second
        // parameter is Boolean true.
        if (requestTask.getCmd() == IMCMD.SEND_MESSAGE.getValue() && !requestTask.isRetry()) {
            Object[] params = requestTask.getParams();
            if (params != null && params.length > 1) {
                Object isMsgCreateConversation = params[1];

                if (isMsgCreateConversation instanceof Boolean && (boolean) isMsgCreateConversation) {
                    //发消息首次走ws
                    MetricReporter.getInstance().report(ClientMetricType.COUNTER, "send_msg_by_ws", 1L
                            , null);
                }
            }
        }
    }

    public boolean sendByWs(RequestTask requestTask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17806);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Request request = requestTask.getRequest();

            ProtoLogger.log(request.cmd,
                    "Start Send Request By WS: cmd:" + request.cmd + ", sequenceId=" + requestTask.getSequenceId() + ", path=" + PathResolver.getPath(request.cmd)
                    , request
            );

            // 统计发消息的有效性指标
            countWsSend(requestTask);

            // Encoding failures throw CoderException, which is handled in the catch block below.
            Pair<String, byte[]> pair = RequestEncoder.encode(request);

            requestTask.setSendTime(System.currentTimeMillis());

            // The encoded payload and its sequence id are handed to the bridge here.
            IMClient.getInstance().getBridge().onPayloadReceived(request.cmd, request.sequence_id, pair.first, pair.second);
            // The count goes up only after a successful hand-off, so a throw from encode leaves it
            // unchanged.
            requestTask.increaseSendCount();

            // If no reply arrives, the 103 message fires onWsRetry after getWsRetryInterval. send
            // then compares the count against maxWsRetryCount to decide whether to fall back to
            // HTTP.
            if (requestTask.getMaxWsRetryCount() > 0) {
                scheduleMessage(103, requestTask, requestTask.getWsRetryInterval());
            }
            // 检查超时
            scheduleTimeout(requestTask);

            return true;
        }catch (CoderException e) {
            // Error code -2004 switches the task to HTTP; every other code fails the task.
            if (e.getErrorCode() == -2004) {
                // 改走 http 发送
                requestTask.setForceHttp(true);
                // The send count is reset and any pending WS retry is cancelled, so no WS resend
                // fires while the HTTP attempt is running.
                requestTask.resetSendCount();
                cancelMessage(103, requestTask);
                sendByHttp(requestTask);
            } else {
                // Only the error code is set, so the message the task reports is whatever it
                // already held.
                requestTask.setErrorCode(e.getErrorCode());
                removeAndFail(requestTask);
                if (!ConfigUtils.isAllowed(requestTask.getCmd())) {
                    Logger3.info("sendByWs cmd:" + requestTask.getCmd(), e);
                }
                NetMonitor.monitorCount("im_pb_encode_error", "" + requestTask.getCmd(), 1f);
            }

            EventTracker.create().module("network").event("ws")
                    .put("message_uuid", requestTask.getMessageUuid())
                    .put("duration", SystemClock.uptimeMillis() - requestTask.getStartTime())
                    .put("error", e)
                    .put("error_stack", NetMonitor.getStackTrace(e))
                    .put("cmd", requestTask.getCmd())
                    .put("success", 0)
                    .report();

            // Returns false in both branches, even when the HTTP fallback was started.
            return false;
        }
    }

    public boolean sendByHttp(final RequestTask requestTask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17785);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // An empty host fails the task through failRequest, which leaves the task pending and its
        // scheduled messages in place.
        if (TextUtils.isEmpty(IMClient.getInstance().getConfig().httpHost)) {
            Logger3.error("sendByHttp abort, httpHost invalid");
            failRequest(requestTask, -1019, "httpHost invalid");
            return false;
        }

        final Request request = requestTask.getRequest();

        ProtoLogger.log(request.cmd,
                "Start Send Request By HTTP: cmd:" + request.cmd + ", sequenceId=" + requestTask.getSequenceId() + ", path=" + PathResolver.getPath(request.cmd)
                , request);

        RequestPacket.Builder builder = new RequestPacket.Builder();
        builder.setService(PathResolver.getPath(request.cmd));

        // httpType 0 selects protobuf and any other value selects JSON. httpEncodeType 0 encodes
        // the payload here; any other value hands the Request object to the packet.
        if (IMClient.getInstance().getConfig().httpType == 0) {
            builder.setMethod("application/x-protobuf");
            if (IMClient.getInstance().getConfig().httpEncodeType == 0) {
                builder.setPayload(request.encode());
            } else {
                builder.setRequest(request);
            }
        } else {
            builder.setMethod("application/json");
            if (IMClient.getInstance().getConfig().httpEncodeType == 0) {
                builder.setPayload(GsonUtil.GSON.toJson(request).getBytes());
            } else {
                builder.setRequest(request);
            }
        }

        final RequestPacket packet = builder.build();
        // This is wall-clock time for the monitor, while durations use uptime against
        // getStartTime.
        final long startTime = System.currentTimeMillis();

        requestTask.setSendTime(startTime);

        // Both callbacks send their result back through dispatchRetry or scheduleMessage, so it is
        // handled on the queue thread whatever thread the bridge calls them on.
        IMClient.getInstance().getBridge().onQueueTask(packet, new SendCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Exception e, String message, String body, int responseCode) {
                if (PatchProxy.proxy(new Object[]{e, message, body, new Integer(responseCode)}, this, changeQuickRedirect, false, 17781).isSupported)
                    return;

                // The error is set before the retry decision, so the no-retries-left path
                // dispatches with it.
                requestTask.setError(-1000, e == null ? "" : e.getMessage());

                int maxHttpRetry = IMClient.getInstance().getConfig().maxHttpRetryCount;

                // http 发包重试
                if (maxHttpRetry > 0 && requestTask.getHttpRetryCount() < maxHttpRetry) {
                    requestTask.increaseHttpRetryCount();
                    scheduleMessage(103, requestTask,
                            IMClient.getInstance().getConfig().httpRetryInterval);
                } else {
                    dispatchRetry(requestTask);
                }
                if (!ConfigUtils.isAllowed(requestTask.getCmd())) {
                    Logger3.info(
                            "sendByHttp cmd:" + requestTask.getCmd() + " url:" + packet.getService(),
                            e);
                }

                long endTime = SystemClock.uptimeMillis();

                NetMonitor.monitorHttpFailure(endTime - requestTask.getStartTime(), startTime, packet.getService(),
                        message,
                        body, responseCode, null);

                EventTracker.create().module("network").event("http")
                        .put("message_uuid", requestTask.getMessageUuid())
                        .put("duration", endTime - requestTask.getStartTime())
                        .put("error", e)
                        .put("error_stack", NetMonitor.getStackTrace(e))
                        .put("cmd", requestTask.getCmd())
                        .put("url", packet.getService())
                        .put("success", 0)
                        .report();
            }

            @Override
            public void onSuccess(final ResponsePacket response, String message, String body, int responseCode) {
                if (PatchProxy.proxy(new Object[]{response, message, body, new Integer(responseCode)}, this, changeQuickRedirect, false, 17780).isSupported)
                    return;
                // The packet is stored before dispatchRetry, because handleResponse reads the
                // response from the task.
                requestTask.setResponsePacket(response);
                dispatchRetry(requestTask);

                long endTime = SystemClock.uptimeMillis();
                if (ConfigUtils.isAllowed(requestTask.getCmd())) {
                    //test log not send monitor
                } else {
                    NetMonitor.monitorHttpSuccess(endTime - requestTask.getStartTime(), startTime, packet.getService(), message,
                            body, responseCode, null);
                }

                EventTracker.create().module("network").event("http")
                        .put("message_uuid", requestTask.getMessageUuid())
                        .put("duration", endTime - requestTask.getStartTime())
                        .put("cmd", requestTask.getCmd())
                        .put("url", packet.getService())
                        .put("success", 1)
                        .put("logid", requestTask.getResponse() != null ? requestTask.getResponse().log_id : "-1")
                        .report();
            }
        });

        // 检查超时
        scheduleTimeout(requestTask);

        return true;
    }

    public void cancelMessage(int what, RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), requestTask}, this, changeQuickRedirect, false, 17799).isSupported)
            return;
        // Removes only messages with this code that carry this same task object.
        if (requestTask == null || sendHandler == null) return;

        sendHandler.removeMessages(what, requestTask);
    }

    public void scheduleMessage(int what, RequestTask requestTask, long time) {
        if (PatchProxy.proxy(new Object[]{new Integer(what), requestTask, new Long(time)}, this, changeQuickRedirect, false, 17803).isSupported)
            return;
        if (requestTask == null || sendHandler == null) return;
        // A negative delay is treated as 0, so the message is posted right away.
        if (time < 0) time = 0;

        Message msg = sendHandler.obtainMessage(what);
        msg.obj = requestTask;
        sendHandler.sendMessageDelayed(msg, time);
    }

    public void cancel(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17797).isSupported)
            return;
        // Removes the task without dispatching anything, so the caller gets no result.
        if (pendingRequests.contains(requestTask)) {
            cancelMessage(103, requestTask);
            cancelMessage(105, requestTask);
            pendingRequests.remove(requestTask);
        }
    }

    public void removeAndFail(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17796).isSupported)
            return;
        // The contains check means a task is dispatched at most once, even if a timeout and a late
        // reply both reach here.
        if (pendingRequests.contains(requestTask)) {
            cancelMessage(103, requestTask);
            cancelMessage(105, requestTask);
            pendingRequests.remove(requestTask);
            dispatchResult(requestTask);
        }
    }

    private void dispatchResult(RequestTask requestTask) {
        if (PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17812).isSupported)
            return;
        if (mainHandler != null) {
            // The message's what is the request cmd and its obj is the task, so the main handler
            // can route by command.
            Message message = Message.obtain(mainHandler, requestTask.getCmd());
            message.obj = requestTask;
            mainHandler.sendMessage(message);
        }
    }

    private boolean isInboxTypeAccepted(Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17793);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean accepted = false;

        // inboxTypes is checked first and extraInboxTypes only when the first list has no match.
        // Null lists are skipped.
        if (response != null && response.inbox_type != null) {
            if (IMClient.getInstance().getConfig().inboxTypes != null) {
                for (int inboxType : IMClient.getInstance().getConfig().inboxTypes) {
                    if (inboxType == response.inbox_type) {
                        accepted = true;
                        break;
                    }
                }
            }

            if (!accepted && IMClient.getInstance().getConfig().extraInboxTypes != null) {
                for (int inboxType : IMClient.getInstance().getConfig().extraInboxTypes) {
                    if (inboxType == response.inbox_type) {
                        accepted = true;
                        break;
                    }
                }
            }
        }

        return accepted;
    }

    public boolean isHead(RequestTask requestTask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestTask}, this, changeQuickRedirect, false, 17791);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (requestTask == null || pendingRequests.isEmpty()) {
            return false;
        }

        RequestTask head = pendingRequests.peek();

        // Matches by sequence id, not by object identity. An empty queue or a null task gives
        // false.
        return !(head == null || head.getSequenceId() != requestTask.getSequenceId());

    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17794).isSupported) return;
        // Empties pendingRequests and removes every queued message of all four codes from the two
        // handlers.
        clearPending();
        sendHandler.removeMessages(101);
        responseHandler.removeMessages(102);
        sendHandler.removeMessages(103);
        sendHandler.removeMessages(105);
    }
}
