// Stand-in for IM SDK ConversationTask (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ConversationTask {

    public void remove(String a0) {}

    public ConversationTask() {
    }

    public ConversationTask(Object a0) {
    }

    public void query(int a0, String a1, long a2, int a3, long a4, boolean a5) {}
}
