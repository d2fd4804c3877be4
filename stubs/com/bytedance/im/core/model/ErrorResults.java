// Stand-in for the IM SDK error result (outside code): an error code, a message and the log id of a failed request.
package com.bytedance.im.core.model;

public class ErrorResults {
    private int code;
    private String message;
    private String logId;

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

    public static Object fromTask(Object a0) { return null; }
}
