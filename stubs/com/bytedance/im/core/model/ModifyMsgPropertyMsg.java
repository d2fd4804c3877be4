// Stand-in for the IM SDK property modification (outside code): property operations (add/remove key=value) on one message of a conversation; built with ModifyMsgPropertyMsg.a.
package com.bytedance.im.core.model;

import com.bytedance.im.core.proto.OPERATION_TYPE;

import java.util.ArrayList;
import java.util.List;

public class ModifyMsgPropertyMsg {
    /** One operation: add or remove the value under key, with an idempotent id. */
    public static class Item {
        public final OPERATION_TYPE operation;
        public final String key;
        public final String value;
        public final String idempotentId;

        Item(OPERATION_TYPE operation, String key, String value, String idempotentId) {
            this.operation = operation;
            this.key = key;
            this.value = value;
            this.idempotentId = idempotentId;
        }
    }

    private Conversation conversation;
    private Message message;
    private final List<Item> items = new ArrayList<>();

    public Conversation getConversation() { return conversation; }
    public Message getMessage() { return message; }
    public List<Item> getItems() { return items; }

    public static class a {
        private final ModifyMsgPropertyMsg msg = new ModifyMsgPropertyMsg();

        public a a(Conversation conversation) { msg.conversation = conversation; return this; }
        public a a(Message message) { msg.message = message; return this; }

        public a a(OPERATION_TYPE operation, String key, String value, String idempotentId) {
            msg.items.add(new Item(operation, key, value, idempotentId));
            return this;
        }

        public ModifyMsgPropertyMsg a() { return msg; }
    }
}
