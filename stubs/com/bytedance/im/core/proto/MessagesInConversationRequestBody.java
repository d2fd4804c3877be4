// Stand-in for IM SDK proto message MessagesInConversationRequestBody (outside code): a plain data holder with a builder; the
// conversation and the anchor index a page of its messages is read from.
package com.bytedance.im.core.proto;

public class MessagesInConversationRequestBody implements java.io.Serializable {
    public String conversation_id;
    public long conversation_short_id;
    public int conversation_type;
    public MessageDirection direction;
    public long anchor_index;

    public static class Builder {
        private final MessagesInConversationRequestBody built = new MessagesInConversationRequestBody();

        public Builder conversation_id(String value) {
            built.conversation_id = value;
            return this;
        }

        public Builder conversation_short_id(long value) {
            built.conversation_short_id = value;
            return this;
        }

        public Builder conversation_type(int value) {
            built.conversation_type = value;
            return this;
        }

        public Builder direction(MessageDirection value) {
            built.direction = value;
            return this;
        }

        public Builder anchor_index(long value) {
            built.anchor_index = value;
            return this;
        }

        public MessagesInConversationRequestBody build() {
            return built;
        }
    }
}
