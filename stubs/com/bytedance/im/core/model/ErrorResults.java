// Stand-in for the IM SDK error result (outside code): an error code, a message and the log id of a failed request.
package com.bytedance.im.core.model;

public class ErrorResults {
    private int code;
    private String message;
    private String logId;

    /** The error of a finished request task: its error code, else the response status. */
    public static ErrorResults fromTask(com.bytedance.im.core.internal.queue.RequestTask task) {
        ErrorResults e = new ErrorResults();
        if (task == null) {
            e.code = -1;
            return e;
        }
        e.code = task.getErrorCode() != 0 ? task.getErrorCode()
                : task.getResponse() != null ? task.getResponse().status_code : -task.getType();
        e.message = task.getResponse() != null ? task.getResponse().error_desc : null;
        e.logId = task.getResponse() != null ? task.getResponse().log_id : null;
        return e;
    }

    public static ErrorResults of(int code, String message) {
        ErrorResults e = new ErrorResults();
        e.code = code;
        e.message = message;
        return e;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getLogId() { return logId; }

    @Override
    public String toString() {
        return "ErrorResults{code=" + code + ", message=" + message + "}";
    }
}
