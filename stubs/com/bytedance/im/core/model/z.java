// Stand-in for the IM SDK user action report (outside code, obfuscated name): entering/leaving a conversation with log params; with no server link it is written to the log.
package com.bytedance.im.core.model;

import android.util.Log;

import com.bytedance.im.core.proto.UserActionType;

import java.util.HashMap;
import java.util.Map;

public class z {
    public static class a {
        private Conversation conversation;
        private UserActionType action;
        private final Map<String, String> params = new HashMap<>();

        public a a(Conversation conversation) { this.conversation = conversation; return this; }
        public a a(UserActionType action) { this.action = action; return this; }

        public a a(Map<String, String> params) {
            if (params != null) this.params.putAll(params);
            return this;
        }

        /** Sends the action. */
        public void a() {
            Log.d("IMUserAction", action + " " + (conversation == null ? null : conversation.getConversationId()) + " " + params);
        }
    }
}
