// Stand-in for IM SDK RequestTimestamp (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class RequestTimestamp {
    public int cmd;
    public long clientStartTime;
    public long clientCurrentTime;
    public long requestArrivedTime;
    public long serverExecutionEndTime;

    @Override
    public String toString() {
        return "cmd=" + cmd + " clientStart=" + clientStartTime + " clientCurrent=" + clientCurrentTime
                + " arrived=" + requestArrivedTime + " executionEnd=" + serverExecutionEndTime;
    }
}
