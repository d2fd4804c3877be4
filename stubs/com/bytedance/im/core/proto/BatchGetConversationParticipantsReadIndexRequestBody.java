// Stand-in for IM SDK proto message BatchGetConversationParticipantsReadIndexRequestBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class BatchGetConversationParticipantsReadIndexRequestBody implements java.io.Serializable {
    public List<String> conversation_id;
    public List<Long> conversation_short_id;

    public static class Builder {
        private final BatchGetConversationParticipantsReadIndexRequestBody built = new BatchGetConversationParticipantsReadIndexRequestBody();

        public Builder conversation_id(List<String> value) {
            built.conversation_id = value;
            return this;
        }

        public Builder conversation_short_id(List<Long> value) {
            built.conversation_short_id = value;
            return this;
        }

        public BatchGetConversationParticipantsReadIndexRequestBody build() {
            return built;
        }
    }
}
