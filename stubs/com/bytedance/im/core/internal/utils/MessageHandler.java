// Stand-in for IM SDK MessageHandler (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class MessageHandler {

    public interface HandlerCallback {
    }

    public void post(Object a0) {}

    public void removeCallbacksAndMessages(Object a0) {}

    public MessageHandler() {
    }

    public MessageHandler(Object a0, Object a1) {
    }
}
