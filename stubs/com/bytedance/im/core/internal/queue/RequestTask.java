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
}
