// Stand-in for IM SDK proto message SendMessageRequestBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class SendMessageRequestBody implements java.io.Serializable {
    public String conversation_id;
    public long conversation_short_id;
    public int conversation_type;
    public String content;
    public Map<String, String> ext;
    public int message_type;
    public String client_message_id;

    public static class Builder {
        private final SendMessageRequestBody built = new SendMessageRequestBody();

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

        public Builder content(String value) {
            built.content = value;
            return this;
        }

        public Builder ext(Map<String, String> value) {
            built.ext = value;
            return this;
        }

        public Builder message_type(int value) {
            built.message_type = value;
            return this;
        }

        public Builder client_message_id(String value) {
            built.client_message_id = value;
            return this;
        }

        public SendMessageRequestBody build() {
            return built;
        }
    }
}
