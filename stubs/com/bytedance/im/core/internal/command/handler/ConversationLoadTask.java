// Stand-in for IM SDK ConversationLoadTask (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ConversationLoadTask {

    public ConversationLoadTask() {
    }

    public ConversationLoadTask(Object a0) {
    }

    public void load(int a0, long a1, java.util.Map a2, Object a3) {}

    public void loadByIds(int a0, java.util.List a1, String a2, java.util.Map a3, Object a4) {}
}
