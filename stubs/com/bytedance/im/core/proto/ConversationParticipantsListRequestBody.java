// Stand-in for IM SDK proto message ConversationParticipantsListRequestBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class ConversationParticipantsListRequestBody implements java.io.Serializable {
    public String conversation_id;
    public long conversation_short_id;
    public int conversation_type;
    public long cursor;

    public static class Builder {
        private final ConversationParticipantsListRequestBody built = new ConversationParticipantsListRequestBody();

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

        public Builder cursor(long value) {
            built.cursor = value;
            return this;
        }

        public ConversationParticipantsListRequestBody build() {
            return built;
        }
    }
}
