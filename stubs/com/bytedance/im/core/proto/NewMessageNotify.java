// Stand-in for IM SDK proto message NewMessageNotify (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class NewMessageNotify implements java.io.Serializable {
    public String conversation_id;
    public MessageBody message;

    public static class Builder {
        private final NewMessageNotify built = new NewMessageNotify();

        public Builder conversation_id(String value) {
            built.conversation_id = value;
            return this;
        }

        public Builder message(MessageBody value) {
            built.message = value;
            return this;
        }

        public NewMessageNotify build() {
            return built;
        }
    }
}
