// Stand-in for IM SDK proto message MarkConversationReadNotify (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class MarkConversationReadNotify implements java.io.Serializable {
    public String conversation_id;
    public long conversation_short_id;
    public int conversation_type;
    public long read_index;

    public static class Builder {
        private final MarkConversationReadNotify built = new MarkConversationReadNotify();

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

        public Builder read_index(long value) {
            built.read_index = value;
            return this;
        }

        public MarkConversationReadNotify build() {
            return built;
        }
    }
}
