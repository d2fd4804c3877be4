// Stand-in for IM SDK proto message MessageBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class MessageBody implements java.io.Serializable {
    public String conversation_id;
    public long conversation_short_id;
    public int conversation_type;
    public long server_message_id;
    public long index_in_conversation;
    public long sender;
    public int message_type;
    public String content;
    public Map<String, String> ext;
    public long create_time;

    public static class Builder {
        private final MessageBody built = new MessageBody();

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

        public Builder server_message_id(long value) {
            built.server_message_id = value;
            return this;
        }

        public Builder index_in_conversation(long value) {
            built.index_in_conversation = value;
            return this;
        }

        public Builder sender(long value) {
            built.sender = value;
            return this;
        }

        public Builder message_type(int value) {
            built.message_type = value;
            return this;
        }

        public Builder content(String value) {
            built.content = value;
            return this;
        }

        public Builder ext(Map<String, String> value) {
            built.ext = value;
            return this;
        }

        public Builder create_time(long value) {
            built.create_time = value;
            return this;
        }

        public MessageBody build() {
            return built;
        }
    }
}
