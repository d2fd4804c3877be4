// Stand-in for IM SDK UpsertConversationCoreExtInfoRequest (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class UpsertConversationCoreExtInfoRequest {

    public UpsertConversationCoreExtInfoRequest() {
    }

    public UpsertConversationCoreExtInfoRequest(Object a0) {
    }

    public void upsertCoreExtInfo(String a0, java.util.Map a1, Object a2) {}
}
