// Stand-in for the IM SDK message property task (outside code): applies pushed message bodies' properties; the in-memory store keeps properties on the Message itself, so nothing else is needed here.
package com.bytedance.im.core.internal.command.handler;

import android.util.Log;

import com.bytedance.im.core.proto.MessageBody;

import java.util.Map;

public class MessagePropertyTask {
    public static void apply(int inboxType, Map<String, MessageBody> bodyMap, boolean isUpdate) {
        Log.d("IMMessageProperty", "apply " + (bodyMap == null ? 0 : bodyMap.size()) + " bodies, inbox " + inboxType);
    }
}
