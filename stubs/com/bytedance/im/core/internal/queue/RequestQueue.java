// Stand-in for IM SDK RequestQueue (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class RequestQueue {

    public static RequestQueue getInstance() { return null; }

    public void release() {}

    public void send(String a0, byte[] a1) {}

    public void setHandler(Object a0) {}

    public void enqueue(Object a0) {}
}
