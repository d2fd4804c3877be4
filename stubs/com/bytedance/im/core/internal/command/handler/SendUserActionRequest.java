// Stand-in for IM SDK SendUserActionRequest (outside code): a plain placeholder of the SDK type the IM code names.
package com.bytedance.im.core.internal.command.handler;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class SendUserActionRequest {

    public SendUserActionRequest() {
    }

    public SendUserActionRequest(Object a0) {
    }

    public void send(Object a0) {}
}
