// Stand-in for IM SDK SetConversationSettingRequest (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class SetConversationSettingRequest {

    public SetConversationSettingRequest() {
    }

    public SetConversationSettingRequest(Object a0) {
    }

    public void setStickOnTop(String a0, boolean a1, Object a2) {}
}
