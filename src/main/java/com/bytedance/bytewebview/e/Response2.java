/*
 * Result of a request: isSuccess picks the success or failure path, code is reported on failure,
 * and body sets the cache weight.
 */
package com.bytedance.bytewebview.e;

public class Response2 {
    protected int code;
    protected boolean success;
    protected String body;

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccess() {
        return success;
    }
}
