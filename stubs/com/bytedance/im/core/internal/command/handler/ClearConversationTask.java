// Stand-in for IM SDK ClearConversationTask (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ClearConversationTask {

    public void execute(String a0) {}
}
