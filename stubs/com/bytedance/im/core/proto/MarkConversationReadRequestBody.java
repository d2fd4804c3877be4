// Stand-in for IM SDK proto message MarkConversationReadRequestBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class MarkConversationReadRequestBody implements java.io.Serializable {
    public String conversation_id;
    public long conversation_short_id;
    public int conversation_type;
    public long read_message_index;
    public String ticket;
    public long conv_unread_count;
    public long total_unread_count;
    public long server_message_id;

    public static class Builder {
        private final MarkConversationReadRequestBody built = new MarkConversationReadRequestBody();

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

        public Builder read_message_index(long value) {
            built.read_message_index = value;
            return this;
        }

        public Builder ticket(String value) {
            built.ticket = value;
            return this;
        }

        public Builder conv_unread_count(long value) {
            built.conv_unread_count = value;
            return this;
        }

        public Builder total_unread_count(long value) {
            built.total_unread_count = value;
            return this;
        }

        public Builder server_message_id(long value) {
            built.server_message_id = value;
            return this;
        }

        /**
         * Returns the same mutable object on every call, so setters used after build() change
         * messages already built; a Wire build() creates a fresh immutable message.
         */
        public MarkConversationReadRequestBody build() {
            return built;
        }
    }
}
