// Stand-in for the IM SDK request task (outside code): one queued request with its sender, request, response, args, callback and error state.
package com.bytedance.im.core.internal.queue;

import com.bytedance.im.core.internal.command.handler.RequestSender;
import com.bytedance.im.core.proto.Request;
import com.bytedance.im.core.proto.Response;

public class RequestTask {
    private long sequenceId;
    private RequestSender<?> sender;
    private Request request;
    private Response response;
    private RequestCallback callback;
    private Object[] args;
    private boolean serial;
    private int priority;
    private int retryCount;
    private int type;
    private int errorCode;

    public RequestTask() {
    }

    public RequestTask(long sequenceId, RequestSender<?> sender) {
        this.sequenceId = sequenceId;
        this.sender = sender;
    }

    /** A task that failed before it was sent, carrying only the error code. */
    public static RequestTask fromErrorCode(int errorCode) {
        RequestTask task = new RequestTask();
        task.errorCode = errorCode;
        return task;
    }

    public long getSequenceId() { return sequenceId; }
    public RequestSender<?> getSender() { return sender; }
    public Request getRequest() { return request; }
    public void setRequest(Request request) { this.request = request; }
    public Response getResponse() { return response; }
    public void setResponse(Response response) { this.response = response; }
    public RequestCallback getCallback() { return callback; }
    public RequestCallback getRequestCallback() { return callback; }
    public void setCallback(RequestCallback callback) { this.callback = callback; }
    public Object[] getArgs() { return args; }
    public Object[] getParams() { return args; }
    public Object[] getRequestArgs() { return args; }
    public void setArgs(Object[] args) { this.args = args; }
    public boolean isSerial() { return serial; }
    public void setSerial(boolean serial) { this.serial = serial; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    /** The ErrorType of a failed task (0 when none). */
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    /** Answered with a response whose status code is 0. */
    public boolean isSuccessful() {
        return response != null && response.status_code == 0 && errorCode == 0;
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    private long startTime;
    private long sendTime;
    private long clientStartTime;
    private boolean retry;
    private boolean forceHttp;
    private boolean sentByWs;
    private int sendCount;
    private int httpRetryCount;
    private int maxWsRetryCount;
    private long wsRetryInterval;
    private String errorMessage;
    private String messageUuid;

    /** A task for a server notify; the stand-in's notifies are not told apart from answers, so none. */
    public static RequestTask fromNotify(Response response) { return null; }

    public int getCmd() { return request == null ? 0 : request.cmd; }
    public boolean isRetry() { return retry; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; if (clientStartTime == 0) clientStartTime = System.currentTimeMillis(); }
    public long getClientStartTime() { return clientStartTime; }
    public void setSendTime(long sendTime) { this.sendTime = sendTime; }
    public boolean isForceHttp() { return forceHttp; }
    public void setForceHttp(boolean forceHttp) { this.forceHttp = forceHttp; }
    public void setSentByWs(boolean sentByWs) { this.sentByWs = sentByWs; }
    public int getSendCount() { return sendCount; }
    public void increaseSendCount() { sendCount++; retry = sendCount > 1; }
    public void resetSendCount() { sendCount = 0; }
    public int getHttpRetryCount() { return httpRetryCount; }
    public void increaseHttpRetryCount() { httpRetryCount++; retry = true; }
    public int getMaxWsRetryCount() { return maxWsRetryCount; }
    public long getWsRetryInterval() { return wsRetryInterval; }
    public String getMessageUuid() { return messageUuid; }
    public void setError(int errorCode, String errorMessage) { this.errorCode = errorCode; this.errorMessage = errorMessage; }
    public void setResponsePacket(com.bytedance.im.core.internal.queue.packet.ResponsePacket packet) {
        if (packet != null) { response = packet.getResponse(); }
    }
}
