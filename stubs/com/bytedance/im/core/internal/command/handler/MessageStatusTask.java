// Stand-in for IM SDK MessageStatusTask (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class MessageStatusTask {

    public MessageStatusTask() {
    }

    public MessageStatusTask(Object a0) {
    }

    public void execute(Object a0) {}
}
