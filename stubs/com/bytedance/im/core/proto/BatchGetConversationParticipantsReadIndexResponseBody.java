// Stand-in for IM SDK proto message BatchGetConversationParticipantsReadIndexResponseBody (outside code): a plain data holder with a builder; fields as the IM code reads them.
package com.bytedance.im.core.proto;

import java.util.List;
import java.util.Map;

public class BatchGetConversationParticipantsReadIndexResponseBody implements java.io.Serializable {
    public List<ConversationParticipantReadIndex> conversationParticipantsReadIndex;

    public static class Builder {
        private final BatchGetConversationParticipantsReadIndexResponseBody built = new BatchGetConversationParticipantsReadIndexResponseBody();

        public Builder conversationParticipantsReadIndex(List<ConversationParticipantReadIndex> value) {
            built.conversationParticipantsReadIndex = value;
            return this;
        }

        public BatchGetConversationParticipantsReadIndexResponseBody build() {
            return built;
        }
    }
}
