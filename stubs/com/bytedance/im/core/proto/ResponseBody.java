// Stand-in for IM SDK ResponseBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ResponseBody {

    public MarkConversationReadNotify mark_conversation_read_notify;
}
