// Stand-in for the IM SDK's message saver (outside code): there is no local IM message database here, so nothing is saved
// and no result is given.
package com.bytedance.im.core.internal.command.handler;

import com.bytedance.im.core.model.SaveMessageResult;
import com.bytedance.im.core.proto.MessageBody;

public class MessageSaver {
    public static SaveMessageResult save(MessageBody body, boolean fromRepair, int source) {
        return null;
    }
}
