// Stand-in for IM SDK RequestTask (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class RequestTask {

    public long getSender() { return 0L; }

    public void setCallback(Object a0) {}

    public boolean isSerial() { return false; }

    public long getType() { return 0L; }

    public Object getRequest() { return null; }

    public long getCallback() { return 0L; }

    public void setRequest(Object a0) {}

    public void setArgs(Object a0) {}

    public void setSerial(boolean a0) {}

    public void setPriority(int a0) {}

    public void setRetryCount(int a0) {}

    public Object getSequenceId() { return null; }

    public boolean isSuccessful() { return false; }

    public Object getArgs() { return null; }

    public Object getResponse() { return null; }

    public boolean isSuccess() { return false; }

    public Object getParams() { return null; }

    public static Object fromErrorCode(int a0) { return null; }

    public Object getRequestArgs() { return null; }

    public Object getRequestCallback() { return null; }

    public RequestTask() {
    }

    public RequestTask(Object a0, Object a1) {
    }
}
